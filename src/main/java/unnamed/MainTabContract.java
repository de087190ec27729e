package unnamed;

import android.content.Context;

/**
 * Tab rules of the main screen.
 */
public interface MainTabContract {
    boolean interceptTabClick(Context context, int requestCode);

    boolean hasTabInterceptor();

    boolean isPlaceholderTab(int tabId);

    void setTabIndexes(int index);
}

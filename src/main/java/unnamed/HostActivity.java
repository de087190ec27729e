package unnamed;

import android.content.Context;

/**
 * Page that sets wallpapers: gives its context and gets the result of the permission/apply step.
 */
public interface HostActivity {
    Context getContext();

    void onPermissionResult(boolean success);
}

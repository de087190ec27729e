package unnamed;

import android.content.Context;

/**
 * Asks where to set a wallpaper; the same dialog as ApplyWallpaperDialog, answering a ChooseListener
 * (1 home screen, 2 lock screen, 3 both).
 */
public class SetWallpaperDialog {

    public static void show(Context context, WallpaperItemView view, int type, int position, ChooseListener listener) {
        ApplyWallpaperDialog.show(context, view, type, position, listener::onSelected);
    }
}

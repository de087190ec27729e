package unnamed;

import android.content.Context;

import com.renrilin.wallpaper.view.dialog.BottomSettingModeDialog;

/**
 * Asks where to apply a wallpaper (1 home screen, 2 lock screen, 3 both) in the bottom setting dialog.
 * type is the wallpaper kind of the caller (1 dynamic, 2 static); it is the dialog's analytics location.
 */
public class ApplyWallpaperDialog {
    public static void show(Context context, WallpaperItemView view, int type, int position, OnApplyTypeSelectedListener listener) {
        BottomSettingModeDialog dialog = new BottomSettingModeDialog(context, String.valueOf(type), view);
        dialog.setListener(new BottomSettingModeDialog.ModeListener() {
            @Override
            public void onDesktopSelected() {
                listener.onSelected(WallpaperSetUtil.PLACE_HOME, true);
            }

            @Override
            public void onLockscreenSelected() {
                listener.onSelected(WallpaperSetUtil.PLACE_LOCK, true);
            }

            @Override
            public void onSetAllSelected() {
                listener.onSelected(WallpaperSetUtil.PLACE_BOTH, true);
            }
        });
        dialog.show();
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Sends the user to the system page of a permission: type 1 drawing over other apps, else the app's settings page.
 */
public class PermissionManager {
    public static final int TYPE_OVERLAY = 1;
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity, int type, int requestCode) {
        if (type == TYPE_OVERLAY) {
            OverlayPermissionRequester.request(activity, requestCode);
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())), requestCode);
        }
    }
}

package unnamed;

import android.content.Context;

/**
 * Whether the app may draw over other apps.
 */
public class OverlayPermission {

    public static boolean canDrawOverlays(Context context) {
        return PermissionChecker.hasFloatWindowPermission(context);
    }
}

package unnamed;

import android.os.Build;

/**
 * Whether the background app-op must be read through the hidden API (Android 9+, where hidden APIs are restricted).
 */
public class RomPermissionChecker {

    public static boolean requiresAppOpsCheck() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}

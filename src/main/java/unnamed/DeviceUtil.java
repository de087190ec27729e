/*
 * Reports whether the device declares the live-wallpaper system feature through its package
 * manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the device supports live wallpapers.
 */
public class DeviceUtil {
    public static boolean isSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER);
    }
}

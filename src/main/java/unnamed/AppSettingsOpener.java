package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of an app; falls back to the settings home when asked.
 */
public class AppSettingsOpener {
    public static void open(Activity activity, String packageName, boolean fallbackToSettings) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (fallbackToSettings) activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}

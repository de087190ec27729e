/*
 * Builds one JSON object with the app's package name, its installed version name, the OS release
 * and the device model, for requests to carry.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The header fields every request carries: app, version and device. */
public final class CommonHeaders {
    private CommonHeaders() {
    }

    public static JSONObject build(Context context) {
        JSONObject headers = new JSONObject();
        try {
            headers.put("packageName", context.getPackageName());
            // The version comes from the package info of this same package. If that lookup fails,
            // the object keeps only the fields put before it.
            headers.put("versionName", context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName);
            headers.put("osVersion", Build.VERSION.RELEASE);
            headers.put("model", Build.MODEL);
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return headers;
    }
}

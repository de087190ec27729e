/*
 * Shows a short toast. It does nothing when the context is null or the activity is finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message to the user.
 */
public class MessageUtil {

    public static void showMessage(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(Activity activity, String msg) {
        // A finishing activity gets no toast, and a null activity is skipped before showMessage.
        if (activity != null && !activity.isFinishing()) {
            showMessage(activity, msg);
        }
    }
}

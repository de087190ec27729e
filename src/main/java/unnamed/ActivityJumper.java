/*
 * Launches an activity, named by package and class, from the application context.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

/**
 * Starts an activity given by package and class name, in a new task.
 */
public class ActivityJumper {
    public static void jump(String packageName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        // Needed because the start comes from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Utils.getApp().startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Log.w("ActivityJumper", "cannot open " + packageName + "/" + className, e);
        }
    }
}

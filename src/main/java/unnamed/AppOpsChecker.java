/*
 * Reads the mode of the run_in_background app-op for this app's own uid and package. The value
 * returned is the AppOpsManager mode, with MODE_ERRORED standing in when the service or the check
 * fails.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Mode of the app's run-in-background app-op: 0 (MODE_ALLOWED) when allowed.
 */
public class AppOpsChecker {
    private static final String OP_RUN_IN_BACKGROUND = "android:run_in_background";

    public static int checkOp(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) return AppOpsManager.MODE_ERRORED;
        try {
            // From Android Q the string-based check uses unsafeCheckOpNoThrow; earlier versions
            // use checkOpNoThrow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return appOps.unsafeCheckOpNoThrow(OP_RUN_IN_BACKGROUND, Process.myUid(), context.getPackageName());
            }
            return appOps.checkOpNoThrow(OP_RUN_IN_BACKGROUND, Process.myUid(), context.getPackageName());
        } catch (RuntimeException e) {
            return AppOpsManager.MODE_ERRORED;
        }
    }
}

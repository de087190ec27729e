/*
 * Keeps at most one ProgressDialog on screen, in a static field shared by every caller.
 * showLoading dismisses any earlier dialog before showing a new one, unless the current one
 * already belongs to the same activity. hideLoading clears the field before dismissing. finish
 * hides the dialog before finishing the activity so the dialog does not outlive it.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One loading dialog at a time over an activity.
 */
public class ActivityHelper {
    private static ProgressDialog loadingDialog;

    public static void showLoading(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        // Repeated calls for the same activity keep the existing dialog instead of stacking
        // another.
        if (loadingDialog != null && loadingDialog.isShowing() && loadingDialog.getOwnerActivity() == activity) return;
        hideLoading();
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
    }

    public static void hideLoading() {
        ProgressDialog dialog = loadingDialog;
        // The field is cleared before dismissing so a dismiss that throws still leaves no stale
        // dialog behind.
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window is already gone
            }
        }
    }

    public static void finish(Activity activity) {
        hideLoading();
        if (activity != null) activity.finish();
    }
}

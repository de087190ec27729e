/*
 * Checks single runtime permissions, and asks for a set of them through utilcode's
 * PermissionUtils. The results come back in one callback, with both kinds of denial merged into a
 * single list.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: check, or request with one callback (utilcode's PermissionUtils does the asking).
 */
public class PermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The activity is not kept; each call returns a fresh Request with no permissions set.
     */
    public static Request with(FragmentActivity activity) {
        return new Request();
    }

    public interface RequestCallback {
        void onResult(boolean allGranted, List<String> granted, List<String> denied);
    }

    public static class Request {
        /**
         * Starts empty so request() has an array to pass even if permission() was never called.
         */
        private String[] permissions = new String[0];

        /**
         * Replaces any earlier set rather than adding to it, so the last call wins.
         */
        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void request(RequestCallback callback) {
            // The permanently denied permissions come first in the merged list, then the plainly
            // denied ones; the caller cannot tell them apart.
            PermissionUtils.permission(permissions)
                    .callback((PermissionUtils.SingleCallback) (allGranted, granted, deniedForever, denied) -> {
                        List<String> allDenied = new ArrayList<>(deniedForever);
                        allDenied.addAll(denied);
                        callback.onResult(allGranted, granted, allDenied);
                    })
                    .request();
        }
    }
}

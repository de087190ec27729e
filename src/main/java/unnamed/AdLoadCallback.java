package unnamed;

import android.util.Log;

/**
 * Load result of AdLoader.load(Activity, FrameLayout, String, AdLoadCallback).
 */
public class AdLoadCallback {
    public void onAdLoaded() {
        Log.d("AdLoadCallback", "loaded");
    }

    public void onAdFailed(String errorMsg) {
        Log.d("AdLoadCallback", "failed: " + errorMsg);
    }
}

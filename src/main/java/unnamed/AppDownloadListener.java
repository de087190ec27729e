/*
 * Logs each state of an app download started from an express feed ad. Every line is tagged with
 * the codeId of the ad passed in, and nothing else is done with the progress.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Logs the progress of an app download started from an express feed ad.
 */
public class AppDownloadListener implements TTAppDownloadListener {
    public final ExpressFeedAd ad;

    public AppDownloadListener(ExpressFeedAd ad) {
        this.ad = ad;
    }

    private void log(String state) {
        Log.d("AppDownload", ad.codeId + ": " + state);
    }

    @Override
    public void onIdle() {
        log("idle");
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // e.g. "active 512/2048 " followed by the app name, while the download runs.
        log("active " + currBytes + "/" + totalBytes + " " + appName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        log("paused " + currBytes + "/" + totalBytes + " " + appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        log("failed " + appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        log("finished " + appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        log("installed " + appName);
    }
}

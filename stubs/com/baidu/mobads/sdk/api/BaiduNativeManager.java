// Stand-in for the Baidu Mobads SDK feed loader com.baidu.mobads.sdk.api.BaiduNativeManager: serves one blank ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    /** Price level (ecpm) a blank ad bids with. */
    static final String ECPM_LEVEL = "120";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String nextLoadFailure;

    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /** Test hook: the next feed load reports onNativeFail(-1, message). */
    public static void failNextLoad(String message) {
        nextLoadFailure = message;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        final String failure = nextLoadFailure;
        nextLoadFailure = null;
        MAIN.post(() -> {
            if (failure != null) {
                listener.onNativeFail(-1, failure);
            } else {
                listener.onNativeLoad(Collections.singletonList(new NativeResponse(ECPM_LEVEL)));
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}

// Stand-in for the Baidu Mobads SDK rewarded video com.baidu.mobads.sdk.api.RewardVideoAd: a blank video that plays to the end.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String nextLoadFailure;

    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final boolean useSurfaceView;
    private int downloadAppConfirmPolicy;
    private String userId;
    private String extraInfo;
    private RequestParameters requestParameters;
    private boolean loaded;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
        this.useSurfaceView = useSurfaceView;
    }

    /** Test hook: the next load() reports onAdFailed(message). */
    public static void failNextLoad(String message) {
        nextLoadFailure = message;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        downloadAppConfirmPolicy = policy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }

    /**
     * A fixed value here; the real SDK returns the level of the ad it loaded.
     */
    public String getECPMLevel() {
        return BaiduNativeManager.ECPM_LEVEL;
    }

    public void load() {
        final String failure = nextLoadFailure;
        nextLoadFailure = null;
        MAIN.post(() -> {
            if (failure != null) {
                listener.onAdFailed(failure);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    /** Plays the loaded video once: shown, reward verified, completed, closed. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdShow();
        // Reward, completion and close fire on the next main-loop turn with no video played; the
        // real SDK reports them as the user watches.
        MAIN.post(() -> {
            listener.onRewardVerify(true);
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }

    public interface RewardVideoAdListener {
        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onRewardVerify(boolean verified);

        void onAdClick();

        void onAdSkip(float playScale);

        void playCompletion();

        void onAdShow();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void onAdLoaded();
    }
}

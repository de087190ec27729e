// Stand-in for the maker's ad SDK handler com.xiang.yun.major.adcore.core.XYAdHandler: loads a blank ad view.
package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiang.yun.common.base.common.ad.XYAdRequest;

import unnamed.BaseAdListener;
import unnamed.RedPackageInfo;

public class XYAdHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String nextLoadFailure;

    private final Activity activity;
    private final XYAdRequest request;
    private final AdParams params;
    private BaseAdListener listener;
    private View adView;
    private boolean ready;
    private boolean destroyed;

    public XYAdHandler(Activity activity, XYAdRequest request) {
        this(activity, request, null);
    }

    /** container: where show() puts the ad view (may be null). */
    public XYAdHandler(Activity activity, XYAdRequest request, ViewGroup container) {
        this.activity = activity;
        this.request = request;
        this.params = new AdParams(container);
    }

    /** Test hook: the next load() of any handler reports onAdFailed(message). */
    public static void failNextLoad(String message) {
        nextLoadFailure = message;
    }

    public void setAdListener(BaseAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final String failure = nextLoadFailure;
        nextLoadFailure = null;
        MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            if (failure != null) {
                if (listener != null) {
                    listener.onAdFailed(failure);
                }
                return;
            }
            adView = new View(activity);
            ready = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    /** Shows the loaded ad once (into the container, if any); it reports shown, then completed and closed. */
    public void show(Activity activity) {
        if (!isReady()) {
            return;
        }
        ready = false;
        ViewGroup container = params.getContainer();
        if (container != null && adView.getParent() == null) {
            container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (listener != null) {
            listener.onAdShowed();
        }
        MAIN.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdCompleted();
            }
            if (!destroyed && listener != null) {
                listener.onAdClosed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
        listener = null;
    }

    /** Reward info of the loaded ad; a blank ad carries none. */
    public RedPackageInfo getRewardInfo() {
        return null;
    }

    /** The ad's parameters. */
    public AdParams getParams() {
        return params;
    }

    public static final class AdParams {
        private final ViewGroup container;

        AdParams(ViewGroup container) {
            this.container = container;
        }

        /** The ad container given to the handler. */
        public ViewGroup getContainer() {
            return container;
        }
    }
}

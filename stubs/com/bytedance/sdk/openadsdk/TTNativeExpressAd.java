// Stand-in for the Pangle SDK express ad com.bytedance.sdk.openadsdk.TTNativeExpressAd: renders a blank view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int INTERACTION_TYPE_BROWSER = 2;

    private final AdSlot adSlot;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private View expressView;
    private ExpressAdInteractionListener interactionListener;
    private TTAppDownloadListener downloadListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        expressView = new View(context);
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdShow(v, INTERACTION_TYPE_BROWSER);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The activity is ignored and the callback is never called; the real SDK shows its dislike
        // menu.
        dislikeCallback = callback;
    }

    /** Reports onRenderSuccess with the slot's accepted size (dp). */
    public void render() {
        // Nothing is drawn; the AdSlot's accepted size is reported as rendered, where the real SDK
        // reports the size of the ad it rendered.
        MAIN.post(() -> {
            if (!destroyed && interactionListener != null) {
                interactionListener.onRenderSuccess(expressView, adSlot.getExpressViewAcceptedWidth(), adSlot.getExpressViewAcceptedHeight());
            }
        });
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void destroy() {
        destroyed = true;
        interactionListener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}

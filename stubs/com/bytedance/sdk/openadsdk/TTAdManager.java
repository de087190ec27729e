// Stand-in for the Pangle SDK manager com.bytedance.sdk.openadsdk.TTAdManager: serves blank express ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TTAdManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static String nextLoadFailure;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return (adSlot, listener) -> {
            final String failure = nextLoadFailure;
            nextLoadFailure = null;
            MAIN.post(() -> {
                if (failure != null) {
                    listener.onError(-1, failure);
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                    ads.add(new TTNativeExpressAd(context, adSlot));
                }
                listener.onNativeExpressAdLoad(ads);
            });
        };
    }

    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        // A fresh random UUID here; the real SDK returns a token it builds for server bidding.
        return UUID.randomUUID().toString();
    }
}

// Stand-in for the Pangle SDK entry point com.bytedance.sdk.openadsdk.TTAdSdk.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Test hook: the next express-ad load reports onError(-1, message). */
    public static void failNextLoad(String message) {
        TTAdManager.nextLoadFailure = message;
    }
}

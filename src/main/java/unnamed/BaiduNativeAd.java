package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * One loaded Baidu feed ad and the listener its events go to.
 */
public class BaiduNativeAd {
    public final Context context;
    public final NativeResponse response;
    public AdEventListener eventListener;
    public Activity activity;

    public BaiduNativeAd(Context context, NativeResponse response, AdEventListener listener) {
        this.context = context;
        this.response = response;
        this.eventListener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setEventListener(AdEventListener listener) {
        this.eventListener = listener;
    }

    /** The ad is on screen. */
    public void onImpression() {
        if (eventListener != null) {
            eventListener.onAdShowed();
        }
    }
}

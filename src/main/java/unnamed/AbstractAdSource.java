package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.Map;

/**
 * Base of a Pangle ad source: an ad adapter with the code id, the bidding token and the media extra of the loaded ad.
 */
public abstract class AbstractAdSource extends AbstractAdAdapter {
    public final NativeAdData nativeAdData;
    public final String codeId;
    public String bidToken;
    public Map<String, Object> mediaExtra;
    private TTAdNative ttAdNative;

    public AbstractAdSource(Context context, AdRequest request, PositionConfigBean.PositionConfigItem config,
                            AbstractAdListener listener, NativeAdData nativeAdData, String adKey) {
        super(context, request, config, listener, nativeAdData, adKey);
        this.nativeAdData = nativeAdData;
        this.codeId = unitId;
    }

    /** Uses the ad size configured in the native ad data (width, height in dp), when there is one. */
    public void applySlotConfig(AdSlot.Builder builder) {
        int[] sizes = nativeAdData != null ? nativeAdData.getSizes() : null;
        if (sizes != null && sizes.length >= 2) {
            builder.setExpressViewAcceptedSize(sizes[0], sizes[1]);
        }
    }

    public TTAdNative getTtAdNative() {
        if (ttAdNative == null) {
            ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        }
        return ttAdNative;
    }

    public void reportLoadError(String reason) {
        setFailReason(reason);
    }

    public void handleLoadError() {
        notifyLoadFail();
    }

    public void setMediaExtra(Map<String, Object> mediaExtra) {
        this.mediaExtra = mediaExtra;
    }

    public Object getAdData() throws Throwable {
        return mediaExtra;
    }

    @Override
    public Object getAdObject() throws Throwable {
        return getAdData();
    }

    public String getBiddingToken() {
        return bidToken;
    }

    @Override
    public void destroy() {
        super.destroy();
        mediaExtra = null;
    }
}

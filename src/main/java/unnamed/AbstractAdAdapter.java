/*
 * Shared state and behaviour of one ad source; subclasses supply loadAd and getAdSourceType. The
 * constructor derives the unit id from the position config and wraps the caller's listener. The
 * status moves to SHOWN in showAd, to FAILED in notifyLoadFail and back to IDLE in destroy. A show
 * reports its impression through the loaded BaiduNativeAd when there is one, otherwise straight to
 * the listener. Failures are recorded with setFailReason first and announced with notifyLoadFail
 * after, so the listener receives the recorded reason.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of one ad source: holds the request, the unit id and the load status, and reports to the listener.
 * Subclasses use one of two spellings for several members; each pair delegates to one body.
 */
public abstract class AbstractAdAdapter {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADED = 1;
    public static final int STATUS_SHOWN = 2;
    public static final int STATUS_CLOSED = 3;
    public static final int STATUS_FAILED = -1;

    public final Context context;
    public final AdRequest request;
    public final PositionConfigBean.PositionConfigItem positionConfigItem;
    public final Object adData;
    /** Ad unit of this source (from the position config); placementId is the same id. */
    public final String unitId;
    public final String placementId;
    public final String adKey;
    public AdEventListener adListener;
    public BaiduNativeAd adView;
    /**
     * isLoaded is true only while this equals STATUS_LOADED, so after showAd moves it to
     * STATUS_SHOWN the ad no longer counts as loaded.
     */
    public int adStatus = STATUS_IDLE;
    public double ecpm;
    public String failReason;

    public AbstractAdAdapter(Context context, AdRequest request, PositionConfigBean.PositionConfigItem positionConfigItem,
                             AdEventListener listener, Object adData, String adKey) {
        this.context = context;
        this.request = request;
        this.positionConfigItem = positionConfigItem;
        this.adData = adData;
        // A null config leaves both unitId and placementId null, and getExtraInfo then omits the
        // unitId key.
        this.unitId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.placementId = unitId;
        this.adKey = adKey;
        // The caller's listener is stored wrapped, so events from this class go through the
        // wrapper and not straight to the listener.
        this.adListener = new DelegatingAdEventListener(listener, this);
    }

    public abstract void loadAd();

    public abstract AdSourceType getAdSourceType();

    /**
     * In each delegating pair the inner method holds the body, so a subclass overriding showAd
     * also changes show, while overriding only show leaves showAd as is.
     */
    public void showAd(Activity activity) {
        adStatus = STATUS_SHOWN;
        afterShow();
    }

    public void show(Activity activity) {
        showAd(activity);
    }

    /** The ad has been put on screen: its impression is reported. */
    public void afterShow() {
        // The impression is reported through one path only: with a loaded ad it goes to that ad's
        // own event listener via onImpression, otherwise to this adapter's listener.
        if (adView != null) {
            adView.onImpression();
        } else if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    public boolean isLoaded() {
        return adStatus == STATUS_LOADED;
    }

    public boolean isReady() {
        return isLoaded();
    }

    public Object getResponse() {
        return adView;
    }

    public Object getAd() {
        return getResponse();
    }

    public Object getAdObject() throws Throwable {
        return null;
    }

    public Object getExtraData() throws Throwable {
        return getAdObject();
    }

    public RequestParameters.Builder getRequestParametersBuilder() {
        return new RequestParameters.Builder();
    }

    public RequestParameters.Builder getRequestParameters() {
        return getRequestParametersBuilder();
    }

    public void setFailReason(String reason) {
        failReason = reason;
        Log.d("AdAdapter", unitId + " failed: " + reason);
    }

    public void reportAdFailure(String reason) {
        setFailReason(reason);
    }

    /**
     * Reports whatever failReason holds at the moment of the call, which is null if setFailReason
     * was never called.
     */
    public void notifyLoadFail() {
        adStatus = STATUS_FAILED;
        if (adListener != null) {
            adListener.onAdFailed(failReason);
        }
    }

    public void cleanupAfterFailure() {
        notifyLoadFail();
    }

    public boolean isBiddingEnabled() {
        return request != null && request.bidding;
    }

    public boolean shouldReportEcpm() {
        return isBiddingEnabled();
    }

    /**
     * A null level or text that is not a number yields 0; e.g. "12.5" gives 12.5, "abc" gives 0.
     */
    public double parseEcpmLevel(String level) {
        try {
            return Double.parseDouble(level);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public double convertEcpm(String level) {
        return parseEcpmLevel(level);
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getUserId() {
        return request != null ? request.userId : "";
    }

    /** Position and unit of this load as JSON, URL-encoded when asked. */
    public String getExtraInfo(boolean encode) {
        // With encode true the JSON text is percent-encoded so it can be placed in a URL; a null
        // request puts an empty position.
        JSONObject json = new JSONObject();
        try {
            json.put("position", request != null ? request.position : "");
            json.put("unitId", unitId);
            json.put("adKey", adKey);
        } catch (JSONException ignored) {
        }
        return encode ? Uri.encode(json.toString()) : json.toString();
    }

    /**
     * Resets the status to idle and drops the loaded ad; the listener, the failure reason and the
     * ecpm are kept.
     */
    public void destroy() {
        adStatus = STATUS_IDLE;
        adView = null;
    }
}

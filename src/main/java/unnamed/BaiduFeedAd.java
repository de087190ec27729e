/*
 * Adapts feed ads from the Baidu native SDK to the shared ad adapter contract. The constructor
 * builds a BaiduNativeManager for the inherited unit id, and loadAd requests feed ads
 * asynchronously. The SDK listener turns each result either into a stored NativeResponse wrapped
 * in a BaiduNativeAd view, or into a fail reason followed by a load-fail notice. showAd then gives
 * that view the activity and a listener that forwards to adListener, and marks the adapter shown.
 * getResponse and getAdObject depend on the stored response, so they are only meaningful after a
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAd extends AbstractAdAdapter {
    /**
     * Created once in the constructor from the inherited unitId, so super(...) must have set
     * unitId before this runs.
     */
    public final BaiduNativeManager nativeManager;
    /**
     * Set only by onNativeLoad, to the first ad of a non-empty result; stays null while loading is
     * pending or after a failure.
     */
    public NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, AdRequest request, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, NativeAdData adData, String adKey) {
        super(context, request, positionConfigItem, listener, adData, adKey);
        nativeManager = new BaiduNativeManager(context, unitId);
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Parameters come from the inherited builder; the request returns at once and results
        // arrive only through the listener below.
        RequestParameters requestParameters = getRequestParametersBuilder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                String message = StringDecoder.decode("");

                // A null or empty list counts as a failure, so this callback always ends in either
                // notifyLoadFail or onAdLoaded.
                if (list == null || list.size() == 0) {
                    String msg = StringDecoder.decode("");
                    // The reason is recorded first and the failure is reported after it;
                    // onNativeFail and onNoAd follow the same order.
                    setFailReason(msg);
                    notifyLoadFail();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1740022922744L) {
                        System.out.println(elapsed + StringDecoder.decode(""));
                    }
                    return;
                }

                // Only the first response is kept; any further ads in the list are ignored.
                nativeResponse = list.get(0);

                // The eCPM is derived from the SDK's ECPM level only when bidding is enabled;
                // otherwise setEcpm is not called here.
                if (isBiddingEnabled()) {
                    double ecpm = parseEcpmLevel(nativeResponse.getECPMLevel());
                    setEcpm(ecpm);
                }

                // The view is built before onAdLoaded fires, so code reacting to the load already
                // finds adView set.
                adView = new BaiduNativeAd(context, nativeResponse, adListener);

                // adListener may be null, so each call through it is guarded.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1740022922744L) {
                    System.out.println(elapsed + StringDecoder.decode(""));
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // The fail reason puts the numeric code first, then the text from StringDecoder,
                // then the SDK message; code 40 with message m yields 40, that text, then m.
                String errorMsg = code + StringDecoder.decode("") + message;
                String log = StringDecoder.decode("") + errorMsg;

                setFailReason(errorMsg);
                notifyLoadFail();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1740022922744L) {
                    System.out.println(elapsed + StringDecoder.decode(""));
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                // A no-fill is reported exactly like a request error, with the same reason format
                // and load-fail notice.
                long currentTimeMillis = System.currentTimeMillis();
                String errorMsg = code + StringDecoder.decode("") + message;
                String log = StringDecoder.decode("") + errorMsg;

                setFailReason(errorMsg);
                notifyLoadFail();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1740022922744L) {
                    System.out.println(elapsed + StringDecoder.decode(""));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                String message = StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1740022922744L) {
                    System.out.println(elapsed + StringDecoder.decode(""));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                String message = StringDecoder.decode("");
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1740022922744L) {
                    System.out.println(elapsed + StringDecoder.decode(""));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                String message = StringDecoder.decode("");
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1740022922744L) {
                    System.out.println(elapsed + StringDecoder.decode(""));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1740022922745L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without a loaded view the activity and listener steps are skipped, but the status is
        // still set to shown and afterShow still runs.
        if (adView != null) {
            adView.setActivity(activity);

            // The delegating listener passes events through to adListener; onAdShowed is
            // overridden only to call through to super.
            adView.setEventListener(new DelegatingAdEventListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1740022922745L) {
                        System.out.println(elapsed + StringDecoder.decode(""));
                    }
                }
            });
        }

        adStatus = STATUS_SHOWN;
        afterShow();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1740022922745L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
    }

    @Override
    public boolean isLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        // Load state comes unchanged from the superclass.
        boolean loaded = super.isLoaded();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1740022922745L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
        return loaded;
    }

    @Override
    public Object getResponse() {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse response = nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1740022922745L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
        return response;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reports FEED whether or not an ad has loaded.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1740022922745L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
        return type;
    }

    @Override
    public Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field of the stored NativeResponse by reflection, with the field name produced
        // by StringDecoder; any reflection failure propagates as the declared Throwable.
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1740022922745L) {
            System.out.println(elapsed + StringDecoder.decode(""));
        }
        return adObject;
    }
}

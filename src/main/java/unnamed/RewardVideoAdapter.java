/*
 * Adapts a Baidu reward video ad to the AbstractAdAdapter contract. loadAd builds the ad with a
 * listener that forwards SDK callbacks (click, skip, completion, show, close) to adListener, sets
 * user id, extra info and request parameters, then starts the request. Loaded is signalled only
 * after the video has downloaded, with ecpm recorded first when shouldReportEcpm allows it.
 * Download and load failures both report the failure and then clean up. show, getAd and
 * getExtraData read the ad object created in loadAd, so loadAd has to run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

/**
 * 激励视频
 */
public class RewardVideoAdapter extends AbstractAdAdapter {

    /**
     * Assigned only in loadAd and null before that; each new loadAd call replaces the previous
     * instance.
     */
    public RewardVideoAd rewardVideoAd;


    public RewardVideoAdapter(Context context, AdRequest request, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, OnlineAdBean adData, String placementName) {
        super(context, request, positionConfigItem, listener, adData, placementName);
    }

    @Override
    public void loadAd() {
        rewardVideoAd = new RewardVideoAd(context, placementId, new RewardVideoAd.RewardVideoAdListener() {
            // 视频下载成功
            @Override
            public void onVideoDownloadSuccess() {
                // The ecpm is set before onAdLoaded fires, so listeners reacting to the load
                // already see it.
                if (shouldReportEcpm()) {
                    double ecpm = convertEcpm(rewardVideoAd.getECPMLevel());
                    setEcpm(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // 视频下载失败
            @Override
            public void onVideoDownloadFailed() {
                // Both failure callbacks report first and then clean up, in this same order.
                reportAdFailure(StringDecoder.decode(""));
                cleanupAfterFailure();
            }

            // 服务端验证是否有效
            @Override
            public void onRewardVerify(boolean verified) {
            }

            // 用户点击广告
            @Override
            public void onAdClick() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            // 用户跳过广告
            @Override
            public void onAdSkip(float playScale) {
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            // 激励视频播放完毕
            @Override
            public void playCompletion() {
                if (adListener != null) {
                    adListener.onVideoComplete();
                }
            }

            // 广告曝光
            @Override
            public void onAdShow() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            // 广告关闭
            @Override
            public void onAdClose(float playScale) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            // 广告加载失败
            @Override
            public void onAdFailed(String message) {
                reportAdFailure(message);
                cleanupAfterFailure();
            }

            // 广告数据加载成功
            @Override
            public void onAdLoaded() {
                // do nothing
            }
        }, false);
        // All configuration is applied before load() so that the outgoing request carries it.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getExtraInfo(true));
        rewardVideoAd.setRequestParameters(getRequestParameters().build());
        rewardVideoAd.load();
    }


    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public void show(Activity activity) {
        rewardVideoAd.show();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public Object getAd() {
        return rewardVideoAd;
    }

    @Override
    public Object getExtraData() throws Throwable {
        // Reflectively reads a field of the ad, then a field of that value; any reflection failure
        // surfaces through the declared Throwable.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
    }

}

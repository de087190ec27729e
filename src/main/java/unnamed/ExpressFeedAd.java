/*
 * Loads, renders and shows one template feed ad from the bytedance open ad SDK inside the
 * container supplied by NativeAdData. loadAd builds an AdSlot sized from that container's width,
 * requests the ad, keeps the first result, attaches download and interaction listeners and calls
 * render. The render callback stores the view and its pixel size. showAd later attaches the
 * listeners again, adds a dislike callback and puts the stored view into the container if it has
 * no parent. The fields carry state between these callbacks, so showAd only has a view to add
 * after onRenderSuccess has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲模板信息流广告实现
 * 
 * 功能说明：
 * 1. 实现穿山甲模板信息流广告的加载、展示和交互
 * 2. 支持广告尺寸自适应（基于 NativeAdData 容器宽度）
 * 3. 渲染成功后添加到 NativeAdData 的容器中展示
 */
public class ExpressFeedAd extends AbstractAdSource {

    /**
     * 穿山甲模板广告对象
     */
    public TTNativeExpressAd expressAd;

    /**
     * 穿山甲交互监听器，用于处理广告交互回调
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /**
     * 渲染成功后的广告 View
     */
    public View expressView;

    /**
     * 渲染成功后的广告 View 宽度
     */
    public int width;

    /**
     * 渲染成功后的广告 View 高度
     */
    public int height;

    /**
     * 构造函数
     * 
     * @param context 上下文
     * @param request 广告请求参数
     * @param config 广告位配置
     * @param adListener 广告事件监听器
     * @param nativeAdData 原生广告数据
     * @param adKey 广告 key
     */
    public ExpressFeedAd(Context context, AdRequest request, PositionConfigBean.PositionConfigItem config, AbstractAdListener adListener, NativeAdData nativeAdData, String adKey) {
        super(context, request, config, adListener, nativeAdData, adKey);
    }

    /**
     * 构建穿山甲广告位参数
     * 
     * 配置说明：
     * - 设置 codeId
     * - 支持 DeepLink
     * - 支持竞价（如果配置了 bidToken）
     * - 支持图标样式
     * - 设置模板广告的期望宽度，高度为 0（自适应）
     * 
     * 尺寸配置：
     * - 如果容器可用且宽度有效，基于容器宽度计算宽度，最大 100
     * - 否则使用默认宽度 100
     * 
     * @return 穿山甲广告位参数
     */
    public final AdSlot buildAdSlot() {
        // 获取广告容器，优先使用 NativeAdData 中的容器
        int maxWidth = 100;
        if (nativeAdData != null && nativeAdData.getAdContainer() != null) {
            ViewGroup nativeAdDataContainer = nativeAdData.getAdContainer();
            // Usable width is the container's pixel width minus its horizontal padding; before
            // layout getWidth returns 0, so the result is not positive and the default of 100
            // stays.
            int containerWidth = nativeAdDataContainer.getWidth() - nativeAdDataContainer.getPaddingLeft() - nativeAdDataContainer.getPaddingRight();

            // 如果成功取得容器宽度，计算最大支持尺寸
            if (containerWidth > 0) {
                // The pixel width is converted to dp and capped at 100. For example, a 1080 px
                // container with no padding at density 3 gives 360 dp, and min(360, 100) is 100,
                // so only containers narrower than 100 dp lower the value.
                maxWidth = Math.min(DensityUtils.px2dip(containerWidth), 100);
            }
        }

        // setAdCount(1) matches loadAd keeping only list.get(0); passing 0 as the accepted height
        // leaves the height to the rendered template.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .supportIconStyle()
                .setExpressViewAcceptedSize(maxWidth, 0);

        // 竞价模式：如果配置了 bidToken，则使用竞价模式
        if (!TextUtils.isEmpty(bidToken)) {
            // The token is only attached when it is non-empty, so slots without bidding are built
            // unchanged.
            builder.withBid(bidToken);
        }

        // 应用广告位配置
        applySlotConfig(builder);

        // applySlotConfig runs after the bid step and before build, so whatever it sets applies on
        // top of the values above.
        return builder.build();
    }

    /**
     * 获取广告源类型
     * 
     * @return 广告源类型：FEED
     */
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    /**
     * 获取广告数据对象
     * 
     * @return 媒体扩展信息
     */
    @Override
    public Object getAdData() throws Throwable {
        // This is null until a successful load has set expressAd.
        return getMediaExtra();
    }

    /**
     * 获取媒体扩展信息
     * 
     * 通过反射读取穿山甲广告对象内部的媒体扩展信息
     * 
     * @return 媒体信息 JSONObject，广告未加载时返回 null
     */
    public JSONObject getMediaExtra() throws Throwable {
        if (expressAd == null) {
            return null;
        }
        // Three reflective steps: read a field of expressAd, read a field of that value, then call
        // a method on the result and cast it to JSONObject; a missing member or a different return
        // type reaches the caller as a thrown Throwable.
        return (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode("")).get()).field(StringDecoder.decode(""))
                .get()).method(StringDecoder.decode("")).get();
    }

    /**
     * 加载广告
     * <p>
     * 使用穿山甲 SDK 的模板广告加载接口，异步加载广告
     * 加载成功后设置监听器并渲染广告
     */
    @Override
    public void loadAd() {
        // The slot is built at load time, so the container width is read at that moment.
        AdSlot adSlot = buildAdSlot();

        getTtAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A load failure is both reported with its code and message and passed to
                // handleLoadError.
                reportLoadError(code + StringDecoder.decode("") + msg);
                String message = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                handleLoadError();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result is treated as a failed load, so list.get(0) below never
                // runs on an empty list.
                if (list == null || list.isEmpty()) {
                    // 如果穿山甲返回了一个空的list，直接判定这次的广告无效！
                    handleLoadError();
                    return;
                }

                StringDecoder.decode("");

                // The ad is stored before its listeners are set, so the callbacks, showAd and
                // destroy can all reach it.
                expressAd = list.get(0);
                setMediaExtra(expressAd.getMediaExtraInfo());

                // 设置下载监听器
                expressAd.setDownloadListener(new AppDownloadListener(ExpressFeedAd.this));
                //设置广告互动交互监听器
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Each callback checks adListener for null before forwarding clicks or
                        // impressions.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        String message = StringDecoder.decode("") + msg;
                        // A render failure is handled like a load failure, so an ad that loads but
                        // cannot render never reaches onAdLoaded.
                        reportLoadError(code + StringDecoder.decode("") + msg);
                        handleLoadError();
                    }

                    @Override
                    public void onRenderSuccess(View view, float widthDp, float heightDp) {
                        // 保存渲染结果，展示时添加到容器中
                        expressView = view;
                        // The SDK reports the size in dp, but LayoutParams need pixels. For
                        // example, 360 by 250 dp at density 2 becomes 720 by 500 px.
                        width = DensityUtils.dp2px(widthDp);
                        height = DensityUtils.dp2px(heightDp);

                        String message = StringDecoder.decode("") + widthDp + StringDecoder.decode("") + heightDp;
                        if (adListener != null) {
                            // Success is signalled only after rendering, not after the network
                            // load, so expressView is already set when the caller reacts by
                            // calling showAd.
                            adListener.onAdLoaded();
                        }
                    }
                };

                //设置广告互动交互监听器
                expressAd.setExpressInteractionListener(interactionListener);

                // 渲染广告，结果通过渲染回调返回
                expressAd.render();
            }
        });
    }

    /**
     * 获取竞价 token
     * 
     * @return 穿山甲竞价 token
     */
    @Override
    public String getBiddingToken() {
        // The token is requested with a freshly built slot, so it reflects the container width at
        // the time of the call.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);
    }

    /**
     * 展示广告
     * 
     * 展示流程：
     * 1. 检查 Activity 有效性
     * 2. 设置下载监听器和交互监听器
     * 3. 设置 dislike 回调（用于处理用户不喜欢广告的行为）
     * 4. 将 expressView 添加到 NativeAdData 的容器中
     * 
     * @param activity 当前活动上下文
     */
    @Override
    public void showAd(Activity activity) {
        // Without an activity nothing is attached or added, since the dislike callback needs one.
        if (activity == null) {
            String message = ExpressFeedAd.class.getSimpleName() + StringDecoder.decode("");
            return;
        }

        if (expressAd != null) {
            // The same interactionListener instance created in loadAd is set again; it stays null
            // if no load has reached the ad-loaded callback.
            expressAd.setDownloadListener(new AppDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            // 设置dislike回调
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            // expressAd is checked again because destroy may have cleared it
                            // before the user picks a dislike option.
                            if (expressAd != null) {
                                ViewUtils.removeView(expressAd.getExpressAdView());
                            }
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }
            );
        }

        // 渲染好的 View 尚未添加时，添加到 NativeAdData 的容器中
        if (expressView != null && expressView.getParent() == null &&
                nativeAdData != null && nativeAdData.getAdContainer() != null) {
            // The parent check above stops repeated showAd calls from adding the view twice, which
            // Android's addView rejects with an IllegalStateException.
            ViewGroup adContainer = nativeAdData.getAdContainer();
            // If either dimension is 0, the view is added with the container's default layout
            // parameters.
            if (width > 0 && height > 0) {
                ViewGroup.LayoutParams nativeAdParams = new ViewGroup.LayoutParams(
                        width,
                        height
                );
                adContainer.addView(expressView, nativeAdParams);
            } else {
                adContainer.addView(expressView);
            }
        }
    }

    /**
     * 销毁广告，释放内存
     * 
     * 回收流程：
     * 1. 调用父类的 destroy 方法
     * 2. 销毁 expressAd 并赋值为 null
     */
    @Override
    public void destroy() {
        // After the superclass cleanup, the SDK ad is destroyed and cleared, so getMediaExtra
        // returns null and a later dislike selection skips the view removal.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}

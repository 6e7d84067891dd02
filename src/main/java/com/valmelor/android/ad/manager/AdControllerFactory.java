/*
 * Static factory that only constructs controllers and starts no load. The key methods wrap an
 * ad-unit id in the adapter for each format, and the bean methods read the id from an AdListBean.
 * The splash, banner and native bean methods return null, so callers must check for it.
 */
package com.valmelor.android.ad.manager;

import android.text.TextUtils;

import com.valmelor.android.ad.fullscreen.gm.FullScreenAdAdapter;
import com.valmelor.android.ad.fullscreen.gm.FullVideoAdapter;
import com.valmelor.android.ad.fullscreen.gm.InterstitialAdapter;
import com.valmelor.android.ad.fullscreen.gm.NativeExpressAd;
import com.valmelor.android.ad.fullscreen.gm.SplashAdAdapter;
import com.valmelor.android.ad.fullscreen.topon.AdController;
import com.valmelor.android.ad.fullscreen.topon.RewardVideoAd;
import com.valmelor.android.base_api_net.base_api_bean.AdListBean;

/**
 * 按广告位创建各格式的广告控制器：*ByKey 为 GroMore 广告位，load*Ad(AdListBean) 为 TopOn 广告位
 */
public class AdControllerFactory {

    /** 配置可用：已开启且有类型 */
    public static boolean isValid(AdListBean bean) {
        // A null bean, a disabled one, or one whose type is null or empty is not valid.
        return bean != null && bean.getEnable() && !TextUtils.isEmpty(bean.getType());
    }

    public static AdController loadInterstitialAdByKey(String gmId) {
        return new InterstitialAdapter(gmId);
    }

    public static AdController loadBannerAdByKey(String gmId) {
        // Banner and flow ads share NativeExpressAd, so both render into a container rather than
        // full screen.
        return new NativeExpressAd(gmId);
    }

    public static AdController loadFlowAdByKey(String gmId) {
        return new NativeExpressAd(gmId);
    }

    public static AdController loadFullScreenAdByKey(String gmId) {
        return new FullScreenAdAdapter(gmId);
    }

    public static AdController loadAppOpenAdByKey(String gmId) {
        return new SplashAdAdapter(gmId);
    }

    /** 预加载的全屏视频（GroMore 广告位） */
    public static AdController loadPreloadAd(AdListBean bean) {
        // Reads getGmId, where loadRewardAd reads getPlacementId; a null bean throws
        // NullPointerException.
        return new FullVideoAdapter(bean.getGmId());
    }

    public static AdController loadRewardAd(AdListBean bean) {
        return new RewardVideoAd(bean.getPlacementId());
    }

    /** TopOn 开屏、横幅、原生：应用里没有这些格式的 TopOn 控制器 */
    public static AdController loadSplashAd(AdListBean bean) {
        return null;
    }

    public static AdController loadBannerAd(AdListBean bean) {
        return null;
    }

    public static AdController loadNativeAd(AdListBean bean) {
        return null;
    }
}

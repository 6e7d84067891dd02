/*
 * Entry points that turn a route key or config bean into an ad load. The route-key methods look up
 * the AdListBean in NAdConfig, drop it unless AdControllerFactory.isValid accepts it and the
 * context is non-null, then pass it to AdCache.loadAd or to preloadAd. preloadAd instead takes the
 * controller from AdCacheManager and starts its loadAd directly.
 */
package com.valmelor.android.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.valmelor.android.ad_api.listener.AdLoadCallback;
import com.valmelor.android.ad.cache.AdCache;
import com.valmelor.android.ad.cache.AdLoadListener;
import com.valmelor.android.ad.fullscreen.topon.AdController;
import com.valmelor.android.ad_api_new.adconfig.NAdConfig;
import com.valmelor.android.base_api_net.base_api_bean.AdListBean;
import com.valmelor.android.common.LazyValue;

/**
 * 广告管理器
 */
public class AdManager {
    private static LazyValue<AdManager> instanceHolder = new LazyValue<AdManager>() {
        @Override
        protected AdManager create() {
            return new AdManager();
        }
    };

    public static AdManager getInstance() {
        return instanceHolder.get();
    }

    private AdManager() {
    }

    /**
     * Only starts a load through AdCache with no listener; an invalid bean or a null context is
     * ignored with no callback.
     */
    public void showSplashAd(Context context, String routeKey) {
        AdListBean adListBean = NAdConfig.getInstance().getAdListBean(routeKey);
        if (AdControllerFactory.isValid(adListBean)) {
            if (context != null) {
                AdCache.getInstance().loadAd(context, adListBean, null);
            }
        }
    }

    public void showInterstitialAd(Context context,String routeKey, AdLoadListener adLoadListener){
        AdListBean adListBean = NAdConfig.getInstance().getAdListBean(routeKey);
        if (AdControllerFactory.isValid(adListBean)) {
            if (context != null) {
                AdCache.getInstance().loadAd(context, adListBean, adLoadListener);
            }
        }
    }

    public void showAdInActivity(Activity activity, AdListBean adListBean,
                                 AdLoadListener adLoadListener) {
        if (AdControllerFactory.isValid(adListBean)) {
            if (activity != null) {
                AdCache.getInstance().loadAd(activity, adListBean, adLoadListener);
            }
        }
    }

    /**
     * adListBean must be non-null, because its route key is read after getAdForBean; when no
     * controller matches, dispatchAd does nothing and null is returned.
     */
    public AdController preloadAd(Context context, AdListBean adListBean, @Nullable AdLoadCallback adCallback) {
        AdController rewardAdView = AdCacheManager.getInstance().getAdForBean(adListBean);
        dispatchAd(context,adListBean.getRouteKey() , rewardAdView, adCallback);
        return rewardAdView;
    }

    public void dispatchAd(Context context, String routeKey,AdController adController, AdLoadCallback adCallback) {
        if (adController != null) {
            adController.loadAd(context, routeKey,adCallback);
        }
    }

    /**
     * Looks only at the topOnBannerCache path, and a miss there makes getCachedAd create and store
     * a controller, so this query can add a cache entry; it returns true only when that controller
     * reports isAdLoaded.
     */
    public boolean hasCachedAd(String routerKey) {
        if (TextUtils.isEmpty(routerKey)) {
            return false;
        }

        AdController cachedAd = AdCacheManager.getInstance().getCachedAd(routerKey);
        if (cachedAd == null) {
            return false;
        }
        return cachedAd.isAdLoaded();
    }

    /**
     * The controller from preloadAd is discarded, so callers learn the outcome only through
     * adCallback.
     */
    public void preloadAdByKey(Context context, String routeKey,
                                 AdLoadCallback adCallback){
        AdListBean adListBean = NAdConfig.getInstance().getAdListBean(routeKey);
        if (AdControllerFactory.isValid(adListBean)) {
            if (context != null) {
                preloadAd(context, adListBean, adCallback);
            }
        }
    }
}

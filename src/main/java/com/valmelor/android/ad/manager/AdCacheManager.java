package com.valmelor.android.ad.manager;

import android.text.TextUtils;

import com.valmelor.android.ad.fullscreen.topon.RewardAdController;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.base_api_net.base_api_bean.AdListBean;
import com.valmelor.android.common.LazyValue;

import java.util.HashMap;

/**
 * 广告缓存管理器
 */
public class AdCacheManager {

    //广告缓存
    private HashMap<String, RewardAdController> splashCache = new HashMap<>();
    private HashMap<String, RewardAdController> nativeCache = new HashMap<>();
    private HashMap<String, RewardAdController> rewardCache = new HashMap<>();
    private HashMap<String, RewardAdController> appOpenCache = new HashMap<>();
    private HashMap<String, RewardAdController> preloadCache = new HashMap<>();
    private HashMap<String, RewardAdController> fullScreenCache = new HashMap<>();
    private HashMap<String, RewardAdController> interstitialCache = new HashMap<>();
    private HashMap<String, RewardAdController> bannerCache = new HashMap<>();
    private HashMap<String, RewardAdController> flowCache = new HashMap<>();

    private HashMap<String, RewardAdController> beanCache = new HashMap<>();

    private static final String decodedText = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static LazyValue<AdCacheManager> instanceHolder = new LazyValue<AdCacheManager>() {
        @Override
        protected AdCacheManager create() {
            return new AdCacheManager();
        }
    };

    public static AdCacheManager getInstance() {
        return instanceHolder.get();
    }

    private AdCacheManager() {
    }

    public RewardAdController getSplashAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }
        RewardAdController adController = appOpenCache.get(positionId);
        if (adController == null) {
            adController = fetchSplashAd(positionId);
        }
        return adController;
    }

    public RewardAdController fetchFlowAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }
        RewardAdController adController = flowCache.get(positionId);
        if (adController == null) {

            if (TextUtils.isEmpty(positionId)) {
                return null;
            }
            adController = AdLoader.loadFlowAdByKey(positionId);
            flowCache.put(positionId, adController);
        }
        return adController;
    }

    public RewardAdController getBannerAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }
        RewardAdController adController = bannerCache.get(positionId);
        if (adController == null) {

            if (TextUtils.isEmpty(positionId)) {
                return null;
            }
            adController = AdLoader.loadBannerAdByKey(positionId);
            bannerCache.put(positionId, adController);
        }
        return adController;
    }

    public RewardAdController getFullScreenAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }
        RewardAdController adController = beanCache.get(positionId);
        if (adController == null) {

            if (TextUtils.isEmpty(positionId)) {
                return null;
            }
            adController = AdLoader.loadFullScreenAdByKey(positionId);
            beanCache.put(positionId, adController);
        }
        return adController;
    }


    public RewardAdController getInterstitialAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }
        RewardAdController adController = interstitialCache.get(positionId);
        if (adController == null) {

            if (TextUtils.isEmpty(positionId)) {
                return null;
            }
            adController = AdLoader.loadInterstitialAdByKey(positionId);
            interstitialCache.put(positionId, adController);
        }
        return adController;
    }

    public RewardAdController getRewardAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }

        RewardAdController adController = rewardCache.get(positionId);

        if (adController == null) {
            adController = fetchRewardAd(positionId);
        }

        return adController;
    }

    public RewardAdController getPreloadAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }
        RewardAdController adController = preloadCache.get(positionId);
        if (adController == null) {
            if (TextUtils.isEmpty(positionId)) {
                return null;
            }
            AdListBean bean = new AdListBean("", true, "", positionId, positionId, "", "");
            adController = AdLoader.loadPreloadAd(bean);
            preloadCache.put(positionId, adController);
        }
        return adController;
    }


    public boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    private RewardAdController fetchSplashAd(String positionId) {
        if (isEmpty(positionId) || appOpenCache.containsKey(positionId)) {
            return null;
        }
        RewardAdController cachedAd = AdLoader.loadSplashAd(new AdListBean("", false, "", positionId, "", "", ""));
        appOpenCache.put(positionId, cachedAd);

        return cachedAd;
    }

    private RewardAdController fetchBannerAd(String positionId) {
        if (isEmpty(positionId) || nativeCache.containsKey(positionId)) {
            return null;
        }
        RewardAdController cachedAd = AdLoader.loadBannerAd(new AdListBean("", false, "", positionId, "", "", ""));
        nativeCache.put(positionId, cachedAd);

        return cachedAd;
    }

    public RewardAdController fetchTypeAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }

        RewardAdController adController = splashCache.get(positionId);
        if (adController == null) {
            adController = fetchNativeAd(positionId);
        }

        return adController;
    }

    public RewardAdController getCachedAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }

        RewardAdController adController = nativeCache.get(positionId);
        if (adController == null) {
            adController = fetchBannerAd(positionId);
        }

        return adController;
    }

    private RewardAdController fetchRewardAd(String positionId) {
        if (isEmpty(positionId) || rewardCache.containsKey(positionId)) {
            return null;
        }
        RewardAdController cachedAd = AdLoader.loadRewardAd(new AdListBean("", false, "", positionId, "", "", ""));
        rewardCache.put(positionId, cachedAd);

        return cachedAd;
    }

    public RewardAdController fetchAppOpenAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }

        RewardAdController adController = fullScreenCache.get(positionId);
        if (adController == null) {

            if (TextUtils.isEmpty(positionId)) {
                return null;
            }
            adController = AdLoader.loadAppOpenAdByKey(positionId);
            fullScreenCache.put(positionId, adController);
        }

        return adController;
    }

    private RewardAdController fetchNativeAd(String positionId) {
        if (isEmpty(positionId) || splashCache.containsKey(positionId)) {
            return null;
        }
        RewardAdController cachedAd = AdLoader.loadNativeAd(new AdListBean("", false, "", positionId, "", "", ""));
        splashCache.put(positionId, cachedAd);

        return cachedAd;
    }

    // 按广告类型从对应缓存中取广告
    public RewardAdController getAdForBean(AdListBean adListBean) {
        if (adListBean == null || TextUtils.isEmpty(adListBean.getPlacementId())) {
            return null;
        }
        RewardAdController rewardAdController = null;
        String type = adListBean.getType();
        int typeIndex = -1;
        switch (type.hashCode()) {
            case -1742243463:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 5;
                }
                break;
            case -1604837358:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 2;
                }
                break;
            case -1052618729:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 0;
                }
                break;
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 4;
                }
                break;
            case -445238581:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 3;
                }
                break;
            case 100361436:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 1;
                }
                break;
            default:
                break;
        }
        switch (typeIndex) {
            case 0:
                rewardAdController = fetchTypeAd(adListBean.getPlacementId());
                break;
            case 1:
            case 2:
            case 3:
                rewardAdController = getCachedAd(adListBean.getPlacementId());
                break;
            case 4:
                rewardAdController = getRewardAd(adListBean.getPlacementId());
                break;
            case 5:
                rewardAdController = getSplashAd(adListBean.getPlacementId());
                break;
            default:
                break;
        }
        return rewardAdController;
    }
}

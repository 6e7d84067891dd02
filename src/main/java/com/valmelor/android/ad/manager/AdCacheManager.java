/*
 * Keeps one AdController per position id for each ad kind, creating it through AdControllerFactory
 * the first time a position is asked for and returning the stored instance afterwards. Each kind
 * has its own map, so the same id asked for as two kinds yields two separate controllers.
 * getAdForBean routes a config bean to the native, banner, reward or splash getter by its type
 * string. All state lives in the single lazily created instance, and this class only adds entries,
 * never removes them.
 */
package com.valmelor.android.ad.manager;

import android.text.TextUtils;

import com.valmelor.android.ad.fullscreen.topon.AdController;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.base_api_net.base_api_bean.AdListBean;
import com.valmelor.android.common.LazyValue;

import java.util.HashMap;

/**
 * 广告缓存管理器
 */
public class AdCacheManager {

    //广告缓存
    private HashMap<String, AdController> nativeCache = new HashMap<>();
    /**
     * Filled by getCachedAd through loadBannerAd with a bean, apart from bannerCache, which
     * getBannerAd fills through loadBannerAdByKey; one id can hold a controller in both maps.
     */
    private HashMap<String, AdController> topOnBannerCache = new HashMap<>();
    private HashMap<String, AdController> rewardCache = new HashMap<>();
    private HashMap<String, AdController> splashCache = new HashMap<>();
    /**
     * Filled only by getPreloadAd.
     */
    private HashMap<String, AdController> preloadCache = new HashMap<>();
    private HashMap<String, AdController> appOpenCache = new HashMap<>();
    private HashMap<String, AdController> interstitialCache = new HashMap<>();
    private HashMap<String, AdController> bannerCache = new HashMap<>();
    private HashMap<String, AdController> flowCache = new HashMap<>();

    private HashMap<String, AdController> fullScreenCache = new HashMap<>();

    private static final String decodedText = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Built on the first getInstance call through LazyValue's create hook; the private constructor
     * keeps other code from making a second manager with its own separate caches.
     */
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

    /**
     * A hit returns the stored splash controller, and a miss goes to fetchSplashAd, which loads
     * and stores one; a null or empty id returns null without touching the map.
     */
    public AdController getSplashAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }
        AdController adController = splashCache.get(positionId);
        if (adController == null) {
            adController = fetchSplashAd(positionId);
        }
        return adController;
    }

    /**
     * Load-and-store pattern: a miss asks the factory by key and stores whatever comes back, even
     * null, and because get reads a stored null as a miss, the factory is asked again on the next
     * call for that id.
     */
    public AdController fetchFlowAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }
        AdController adController = flowCache.get(positionId);
        if (adController == null) {

            if (TextUtils.isEmpty(positionId)) {
                return null;
            }
            adController = AdControllerFactory.loadFlowAdByKey(positionId);
            flowCache.put(positionId, adController);
        }
        return adController;
    }

    /**
     * Same load-and-store pattern as fetchFlowAd, kept in bannerCache.
     */
    public AdController getBannerAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }
        AdController adController = bannerCache.get(positionId);
        if (adController == null) {

            if (TextUtils.isEmpty(positionId)) {
                return null;
            }
            adController = AdControllerFactory.loadBannerAdByKey(positionId);
            bannerCache.put(positionId, adController);
        }
        return adController;
    }

    /**
     * Same load-and-store pattern as fetchFlowAd, kept in fullScreenCache.
     */
    public AdController getFullScreenAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }
        AdController adController = fullScreenCache.get(positionId);
        if (adController == null) {

            if (TextUtils.isEmpty(positionId)) {
                return null;
            }
            adController = AdControllerFactory.loadFullScreenAdByKey(positionId);
            fullScreenCache.put(positionId, adController);
        }
        return adController;
    }


    /**
     * Same load-and-store pattern as fetchFlowAd, kept in interstitialCache.
     */
    public AdController getInterstitialAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }
        AdController adController = interstitialCache.get(positionId);
        if (adController == null) {

            if (TextUtils.isEmpty(positionId)) {
                return null;
            }
            adController = AdControllerFactory.loadInterstitialAdByKey(positionId);
            interstitialCache.put(positionId, adController);
        }
        return adController;
    }

    /**
     * A miss goes to fetchRewardAd, which loads with a bean and stores the result in rewardCache.
     */
    public AdController getRewardAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }

        AdController adController = rewardCache.get(positionId);

        if (adController == null) {
            adController = fetchRewardAd(positionId);
        }

        return adController;
    }

    public AdController getPreloadAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }
        AdController adController = preloadCache.get(positionId);
        if (adController == null) {
            if (TextUtils.isEmpty(positionId)) {
                return null;
            }
            // Unlike the other bean-based loads, which pass false and leave the fifth argument
            // empty, this bean carries the id in both the fourth and fifth slots with a true flag.
            AdListBean bean = new AdListBean("", true, "", positionId, positionId, "", "");
            adController = AdControllerFactory.loadPreloadAd(bean);
            preloadCache.put(positionId, adController);
        }
        return adController;
    }


    public boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Reached from getSplashAd only after a get miss; containsKey then tells an absent key from
     * one stored with null, so a position whose earlier load returned null keeps answering null
     * and is not loaded again.
     */
    private AdController fetchSplashAd(String positionId) {
        if (isEmpty(positionId) || splashCache.containsKey(positionId)) {
            return null;
        }
        AdController cachedAd = AdControllerFactory.loadSplashAd(new AdListBean("", false, "", positionId, "", "", ""));
        splashCache.put(positionId, cachedAd);

        return cachedAd;
    }

    /**
     * Same guard as fetchSplashAd: an id already present in topOnBannerCache, even mapped to null,
     * returns null without a new load.
     */
    private AdController fetchBannerAd(String positionId) {
        if (isEmpty(positionId) || topOnBannerCache.containsKey(positionId)) {
            return null;
        }
        AdController cachedAd = AdControllerFactory.loadBannerAd(new AdListBean("", false, "", positionId, "", "", ""));
        topOnBannerCache.put(positionId, cachedAd);

        return cachedAd;
    }

    /**
     * A miss goes to fetchNativeAd, which loads with a bean and stores the result in nativeCache.
     */
    public AdController getNativeAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }

        AdController adController = nativeCache.get(positionId);
        if (adController == null) {
            adController = fetchNativeAd(positionId);
        }

        return adController;
    }

    /**
     * Reads and fills only topOnBannerCache, whatever the ad kind, loading through fetchBannerAd
     * on a miss; AdManager.hasCachedAd and three of the type cases in getAdForBean both land here.
     */
    public AdController getCachedAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }

        AdController adController = topOnBannerCache.get(positionId);
        if (adController == null) {
            adController = fetchBannerAd(positionId);
        }

        return adController;
    }

    /**
     * Same guard as fetchSplashAd, applied to rewardCache.
     */
    private AdController fetchRewardAd(String positionId) {
        if (isEmpty(positionId) || rewardCache.containsKey(positionId)) {
            return null;
        }
        AdController cachedAd = AdControllerFactory.loadRewardAd(new AdListBean("", false, "", positionId, "", "", ""));
        rewardCache.put(positionId, cachedAd);

        return cachedAd;
    }

    /**
     * Same load-and-store pattern as fetchFlowAd, kept in appOpenCache.
     */
    public AdController fetchAppOpenAd(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }

        AdController adController = appOpenCache.get(positionId);
        if (adController == null) {

            if (TextUtils.isEmpty(positionId)) {
                return null;
            }
            adController = AdControllerFactory.loadAppOpenAdByKey(positionId);
            appOpenCache.put(positionId, adController);
        }

        return adController;
    }

    /**
     * Same guard as fetchSplashAd, applied to nativeCache.
     */
    private AdController fetchNativeAd(String positionId) {
        if (isEmpty(positionId) || nativeCache.containsKey(positionId)) {
            return null;
        }
        AdController cachedAd = AdControllerFactory.loadNativeAd(new AdListBean("", false, "", positionId, "", "", ""));
        nativeCache.put(positionId, cachedAd);

        return cachedAd;
    }

    // 按广告类型从对应缓存中取广告
    public AdController getAdForBean(AdListBean adListBean) {
        // A null bean or an empty placement id returns null before the type string is read.
        if (adListBean == null || TextUtils.isEmpty(adListBean.getPlacementId())) {
            return null;
        }
        AdController adController = null;
        String type = adListBean.getType();
        int typeIndex = -1;
        // The hash switch only narrows the candidates; each case still compares with equals, since
        // different strings can share a hashCode, and a type matching no case leaves typeIndex at
        // -1.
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
        // Indices 1, 2 and 3 all take the topOnBannerCache path, so those three types share one
        // controller per placement id; -1 hits default and the method returns null. For example, a
        // type that sets typeIndex 4 returns getRewardAd(placementId).
        switch (typeIndex) {
            case 0:
                adController = getNativeAd(adListBean.getPlacementId());
                break;
            case 1:
            case 2:
            case 3:
                adController = getCachedAd(adListBean.getPlacementId());
                break;
            case 4:
                adController = getRewardAd(adListBean.getPlacementId());
                break;
            case 5:
                adController = getSplashAd(adListBean.getPlacementId());
                break;
            default:
                break;
        }
        return adController;
    }
}

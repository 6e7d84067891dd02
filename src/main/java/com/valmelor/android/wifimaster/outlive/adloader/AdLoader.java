/*
 * Connects an ad placement to a platform ad loader. loadAd creates the loader at once and returns
 * it, while AdCache resolves the ad bean through a callback. If the result is enabled, the loader
 * is bound to that ad API and shows full screen or inside the config's container; otherwise the
 * listener's dismiss is called.
 */
package com.valmelor.android.wifimaster.outlive.adloader;

import com.valmelor.android.ad.cache.AdCache;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.ad_api.base.BaseAdListener;
import com.valmelor.android.base_api_net.base_api_bean.AdListBean;
import com.valmelor.android.wifimaster.outlive.scope.AdConfig;

public class AdLoader {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static com.valmelor.android.ads.loader.AdLoader loadAd(AdConfig config, AdListBean adBean, BaseAdListener listener) {
        com.valmelor.android.ads.loader.AdLoader loader = new com.valmelor.android.ads.loader.AdLoaderImpl();
        AdCache.getInstance().loadAd(config.getActivity(), adBean, result -> {
            if (result.getEnabled()) {
                loader.setAdPlatform(result.getAdApi());
                if (result.getAdApi().isFullScreen()) {
                    //全屏
                    loader.loadFullScreen(adBean, config.getActivity(), listener);
                } else
                    loader.loadInContainer(adBean, config.getContainer(), config.getActivity(), listener);
            } else
                listener.dismiss();
        });
        // This return may happen before the cache callback runs, so the caller can get a loader
        // with no platform set yet.
        return loader;
    }
}

/*
 * Loads an ad controller for an ad list entry and reports the outcome to an AdLoadListener as an
 * AdResult. loadAd reads the ad mode from NAdConfig and picks one of three paths. One path loads a
 * controller fetched by GM id. One loads a controller fetched by placement id. The third
 * subscribes to the placement-id controller's observable, chained to the GM-id controller. Each
 * path maps the entry's type string to a slot index and then asks AdCacheManager for the matching
 * controller. release clears the shared subscription field and detaches controllers, and the
 * placement-id and combined paths run it before starting a new load.
 */
package com.valmelor.android.ad.cache;

import android.content.Context;
import android.util.Log;

import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.ad_api_new.adconfig.AdResult;
import com.valmelor.android.ad_api_new.adconfig.NAdConfig;
import com.valmelor.android.base_api_net.base_api_bean.AdListBean;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.LazyValue;
import com.valmelor.android.ad.manager.AdCacheManager;
import com.valmelor.android.ad.fullscreen.topon.AdController;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AdCache {
    /**
     * Controllers that release detaches from their emitter, context and parent; the constructor
     * starts it empty.
     */
    private final List<AdController> ads;

    /**
     * Subscription of the latest combined-mode load, stored in onSubscribe and disposed by release
     * or on completion.
     */
    Disposable disposable;

    /**
     * Supplies the instance that getInstance returns; because the constructor is private, this
     * factory is the only place an AdCache is created.
     */
    private static LazyValue<AdCache> instanceHolder=new LazyValue<AdCache>() {
        @Override
        protected AdCache create() {
            return new AdCache();
        }
    };


    public static AdCache getInstance() {
        return instanceHolder.get();
    }


    private AdCache() {
        ads = new ArrayList<>();
    }

    /**
     * Looks up the controller by the entry's GM id; unlike the other two paths it releases earlier
     * state only when a listener is passed.
     */
    private void loadGmAd(Context context, AdListBean adBean, AdLoadListener listener) {
        if (listener != null) {
            release();
        }
        Log.i(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + adBean.getType());
        String type = adBean.getType();
        // Maps the ad type to its slot index, -1 when unknown
        int typeIndex = -1;
        // Switching on hashCode and then confirming with equals keeps a colliding string from
        // picking a slot; a type whose hash matches a case but whose text differs stays at -1.
        switch (type.hashCode()) {
            case -1742243463:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 4;
                }
                break;
            case -1604837358:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 2;
                }
                break;
            case -1052618729:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 5;
                }
                break;
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 0;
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
        AdController adController=null;
        // Slots 1, 2 and 3 all use the banner lookup here, and slot -1 leaves the controller null.
        switch (typeIndex){
            case 0: {
                adController= AdCacheManager.getInstance().getInterstitialAd(adBean.getGmId());
                break;
            }
            case 1:
            case 2:
            case 3: {
                adController= AdCacheManager.getInstance().getBannerAd(adBean.getGmId());
                break;
            }
            case 4: {
                adController= AdCacheManager.getInstance().getFullScreenAd(adBean.getGmId());
                break;
            }
            case 5: {
                adController= AdCacheManager.getInstance().getPreloadAd(adBean.getGmId());
                break;
            }
            default: {
                break;
            }
        }
        if (adController != null) {
            // The lambda needs an effectively final copy because adController is assigned more
            // than once above.
            AdController finalAdController = adController;
            // The listener receives this controller and the success flag from the load callback;
            // the callback's second argument is not used.
            adController.loadAdWithCallback(AppContext.getContext(context), (success, result) -> {
                if (listener != null) {
                    listener.onAdLoaded(new AdResult(0, finalAdController, success));
                }
            });
        } else {
            if (listener != null) {
                // An unknown type, or a lookup that returned null, is reported at once as a failed
                // result with no controller.
                listener.onAdLoaded(new AdResult(0, null, false));
            }
        }
    }

    /**
     * Uses the same type mapping as loadGmAd, but looks controllers up by placement id and always
     * releases earlier state first.
     */
    private void loadTopOnAd(Context context, AdListBean adBean, AdLoadListener listener) {
        release();

        String type = adBean.getType();
        // Maps the ad type to its slot index, -1 when unknown
        int typeIndex = -1;
        switch (type.hashCode()) {
            case -1742243463:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 4;
                }
                break;
            case -1604837358:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 2;
                }
                break;
            case -1052618729:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 5;
                }
                break;
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 0;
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

        AdController adController = null;
        switch (typeIndex) {
            case 0: {
                adController = AdCacheManager.getInstance().getRewardAd(adBean.getPlacementId());
                break;
            }
            // Slots 1 to 3 share the cached-ad lookup.
            case 1:
            case 2:
            case 3: {
                adController = AdCacheManager.getInstance().getCachedAd(adBean.getPlacementId());
                break;
            }
            case 4: {
                adController = AdCacheManager.getInstance().getSplashAd(adBean.getPlacementId());
                break;
            }
            case 5: {
                adController = AdCacheManager.getInstance().getNativeAd(adBean.getPlacementId());
                break;
            }
            default: {
                break;
            }
        }

        // Failure is reported without starting a load, and the early return keeps the load below
        // from running on null.
        if (adController == null) {
            if (listener != null) {
                listener.onAdLoaded(new AdResult(0, null, false));
            }
            return;
        }
        AdController finalAdController = adController;
        adController.loadAdWithCallback(AppContext.getContext(context), (success, result) -> {
            if (listener != null) {
                listener.onAdLoaded(new AdResult(0, finalAdController, success));
            }
        });
    }


    /** Chains the GM ad after the TopOn result, linking the TopOn ad as its parent. */
    static void linkParentAd(AdController loader, Context context, AdResult config) {
        // Gives the loader the context that AppContext resolves from the caller's context before
        // it runs.
        loader.withContext(AppContext.getContext(context));
        // The previous result's controller becomes the loader's parent, which fallBackToParentAd
        // later reads.
        loader.setParentAd(config.getAdApi());
    }

    /** Falls back to the parent ad when this result failed but the parent is ready. */
    static void fallBackToParentAd(AdResult adConfig) {
        // A result that already succeeded passes through unchanged.
        if (adConfig.getEnabled()) {
            return;
        }
        // The parent replaces the controller only if it exists and reports ready; otherwise the
        // failed result is left disabled.
        if (adConfig.getAdApi().getParentAd() != null
                && adConfig.getAdApi().getParentAd().isReady()) {
            adConfig.setAdApi(adConfig.getAdApi().getParentAd());
            adConfig.setEnabled(Boolean.TRUE);
        }
    }

    /**
     * Disposes the current combined-mode subscription if it is still active, then clears each
     * listed controller's emitter, context, parent and other references so none holds on to an
     * earlier load.
     */
    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        for (AdController ad : ads) {
            ad.setEmitter(null);
            ad.withContext(null);
            ad.setParentAd(null);
            ad.clearRefs();
        }
    }

    /**
     * Routes by the ad mode; a mode other than the three checked starts no load and never calls
     * the listener.
     */
    public void loadAd(Context context, AdListBean adBean, AdLoadListener listener) {
        if (NAdConfig.getInstance().getAdMode()== NAdConfig.AdMode.TOPON){
            loadTopOnAd(context,adBean,listener);
        }else if (NAdConfig.getInstance().getAdMode()== NAdConfig.AdMode.GM){
            loadGmAd(context,adBean,listener);
        }else if (NAdConfig.getInstance().getAdMode()== NAdConfig.AdMode.ALL){
            loadAllAd(context,adBean,listener);
        }
    }

    /**
     * Loads the placement-id and GM-id controllers for the same slot as one reactive chain and
     * reports the last result it emits.
     */
    private void loadAllAd(Context context, AdListBean adBean, AdLoadListener listener) {
        release();

        String type = adBean.getType();
        // Maps the ad type to its slot index, -1 when unknown
        int typeIndex = -1;
        switch (type.hashCode()) {
            case -1742243463:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 4;
                }
                break;
            case -1604837358:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 2;
                }
                break;
            case -1052618729:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 5;
                }
                break;
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 0;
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

        AdController toponAdController = null;
        AdController gmAdController = null;
        // Each slot pairs a placement-id lookup with its own GM lookup; only slots 0 to 4 are
        // handled here, so types mapped to 5 or -1 get no controllers and fail at once.
        switch (typeIndex) {
            case 0: {
                toponAdController = AdCacheManager.getInstance().getRewardAd(adBean.getPlacementId());
                gmAdController = AdCacheManager.getInstance().getInterstitialAd(adBean.getGmId());
                break;
            }
            case 1: {
                toponAdController = AdCacheManager.getInstance().getCachedAd(adBean.getPlacementId());
                gmAdController = AdCacheManager.getInstance().fetchAppOpenAd(adBean.getGmId());
                break;
            }
            case 2: {
                toponAdController = AdCacheManager.getInstance().getCachedAd(adBean.getPlacementId());
                gmAdController = AdCacheManager.getInstance().getBannerAd(adBean.getGmId());
                break;
            }
            case 3: {
                toponAdController = AdCacheManager.getInstance().getCachedAd(adBean.getPlacementId());
                gmAdController = AdCacheManager.getInstance().fetchFlowAd(adBean.getGmId());
                break;
            }
            case 4: {
                toponAdController = AdCacheManager.getInstance().getSplashAd(adBean.getPlacementId());
                gmAdController = AdCacheManager.getInstance().getFullScreenAd(adBean.getGmId());
                break;
            }
            default: {
                break;
            }
        }

        if (toponAdController != null) {

            // The placement controller needs its context before loadObservable starts the chain.
            toponAdController.withContext(AppContext.getContext(context));
            AdController final_toponAdController = toponAdController;
            AdController final_gmAdController = gmAdController;
            // Chains the GM ad after the TopOn result, linking the TopOn ad as its parent
            toponAdController.loadObservable(new AdLoadFunction(final_gmAdController, context))
                    // Falls back to the parent ad when this result failed but the parent is ready
                    .map(ParentAdFallback.instance)
                    .subscribe(new Observer<AdResult>() {
                        // Keeps the latest emitted result for onComplete, so a chain that
                        // completes without emitting hands null to the listener.
                        AdResult result = null;

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Stored in the shared field so that release can cancel this chain if
                            // another load begins first.
                            disposable = d;
                        }

                        @Override
                        public void onNext(@NonNull AdResult adConfig) {
                            result = adConfig;
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // On error, both controllers drop their parent and context, and the GM
                            // controller's emitter is cleared before failure is reported.
                            final_toponAdController.setParentAd(null);
                            final_toponAdController.withContext(null);
                            if (final_gmAdController != null) {
                                final_gmAdController.setParentAd(null);
                                final_gmAdController.withContext(null);
                                final_gmAdController.setEmitter(null);
                            }
                            if (listener != null) {
                                listener.onAdLoaded(new AdResult(0, null, false));
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Completion detaches the same references as onError and also disposes
                            // the subscription before reporting the kept result.
                            final_toponAdController.setParentAd(null);
                            final_gmAdController.setParentAd(null);
                            if (disposable != null) {
                                disposable.dispose();
                            }
                            final_toponAdController.withContext(null);
                            final_gmAdController.withContext(null);
                            final_gmAdController.setEmitter(null);

                            if (listener != null) {
                                listener.onAdLoaded(result);
                            }
                        }
                    });
        } else if (listener != null) {
            // Without a placement-id controller nothing is subscribed and failure is reported
            // immediately.
            listener.onAdLoaded(new AdResult(0, null, false));
        }
    }
}

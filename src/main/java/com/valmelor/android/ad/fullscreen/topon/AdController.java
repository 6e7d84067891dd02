/*
 * Base class for ad controllers. A subclass starts its SDK load in startAdLoad and reports back
 * through reportLoadResult or onAdFailed. Both end the loading state, hand the result to the one
 * pending AdLoadCallback and, if an emitter is waiting, notify it once and drop it. Display runs
 * through a stored activity and AdPresenter: onAdShown records the eCPM and shows the presenter,
 * and onAdClosed closes it. scheduleClose arms a one-minute main-thread timeout that closes the ad
 * if the SDK reports no close.
 */
package com.valmelor.android.ad.fullscreen.topon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.valmelor.android.ad.core.AdPresenter;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.ad_api.listener.AdLoadCallback;
import com.valmelor.android.ad_api_new.adconfig.AdResult;
import com.valmelor.android.adconfig.AdResultObservable;
import com.valmelor.android.base_api_net.base_api_bean.NATAdInfo;
import com.valmelor.android.base_api_net.base_api_bean.NAdError;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * 广告控制器基类：加载、展示、状态与事件
 */
public abstract class AdController extends AdResultObservable {

    /** 展示后等待SDK关闭回调的最长时间 */
    private static final long CLOSE_TIMEOUT_MILLIS = 60_000;

    protected String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 加载状态 */
    protected final AdState adState = new AdState();

    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so cancelTimeout removes exactly the pending timeout; when it fires
     * it closes with a new NATAdInfo.
     */
    private final Runnable closeTimeout = () -> onAdClosed(new NATAdInfo());

    private AdController parentAd;
    private Object extraData;
    private AdLoadCallback loadCallback;
    private AdPresenter presenter;
    private Activity activity;
    private String routeKey;
    private String requestId;
    private String fullKey;
    private double ecpm;

    public AdController(String placementId) {
        this.placementId = placementId;
    }

    protected abstract int getType();

    protected abstract void startAdLoad(Context context);

    public String getPlacementId() {
        return placementId;
    }

    public boolean isBiddingAd() {
        return false;
    }

    /** 加载好的广告用过即失效 */
    public boolean isAdExpired() {
        return false;
    }

    /** 已加载、可展示 */
    public boolean isAdLoaded() {
        // False in this base class, so unless a subclass overrides it, loadAdWithCallback starts a
        // fresh load every time.
        return false;
    }

    public boolean isReady() {
        return isAdLoaded();
    }

    /** 自行全屏展示（开屏与信息流广告展示到调用方给的容器里） */
    public boolean isFullScreen() {
        // instanceof also matches subclasses of the two container-rendered types; every other
        // controller counts as full screen.
        return !(this instanceof com.valmelor.android.ad.fullscreen.gm.NativeExpressAd
                || this instanceof com.valmelor.android.ad.fullscreen.gm.SplashAdAdapter);
    }

    public AdController getParentAd() {
        return parentAd;
    }

    public void setParentAd(AdController parentAd) {
        this.parentAd = parentAd;
        // The parent doubles as the extra data, so getExtraData returns whichever parent was set
        // last.
        this.extraData = parentAd;
    }

    public Object getExtraData() {
        return extraData;
    }

    public String getRequestId() {
        return requestId;
    }

    public double getEcpm() {
        return ecpm;
    }

    /** 请求id与广告位key（由加载器在展示前设置） */
    public void setRewardParams(String requestId, String fullKey) {
        this.requestId = requestId;
        this.fullKey = fullKey;
    }

    // ---------------- 加载 ----------------

    public void loadAdWithCallback(Context context, AdLoadCallback callback) {
        // Replaces any earlier pending callback, which this controller then no longer calls.
        loadCallback = callback;
        // An ad that is loaded and not expired is reported as a success at once, with no new
        // request.
        if (isAdLoaded() && !isAdExpired()) {
            reportLoadResult();
            return;
        }
        setLoading(true);
        startAdLoad(context);
    }

    public void loadAd(Context context, String routeKey, AdLoadCallback callback) {
        this.routeKey = routeKey;
        loadAdWithCallback(context, callback);
    }

    /** 本广告加载完后，用其结果加载下一个广告，发出下一个广告的结果 */
    public Observable<AdResult> loadObservable(Function<AdResult, AdController> next) {
        return concatMap(next);
    }

    public Observable<AdResult> thenLoad(Function<AdResult, AdController> next) {
        return loadObservable(next);
    }

    @Override
    public void onEmitterReady() {
        // Without a context reference, or with one whose target is gone, the emitter is told of a
        // failure and no load starts.
        Context context = getContextRef() == null ? null : getContextRef().get();
        if (context == null) {
            notifyFailure(getType(), this);
            return;
        }
        // Reuses the callback from an earlier loadAdWithCallback; if there was none, only the
        // emitter gets the result.
        loadAdWithCallback(context, loadCallback);
    }

    /** 加载成功 */
    protected void reportLoadResult() {
        setLoading(false);
        // The callback is taken and cleared before it runs, so each one is called at most once,
        // and a callback that starts a new load from onResult keeps that new callback.
        AdLoadCallback callback = loadCallback;
        loadCallback = null;
        if (callback != null) {
            callback.onResult(true, routeKey);
        }
        if (getEmitter() != null) {
            notifySuccess(getType(), this);
            setEmitter(null);
        }
    }

    /** 加载或渲染失败 */
    protected void onAdFailed(NAdError error) {
        setLoading(false);
        AdLoadCallback callback = loadCallback;
        loadCallback = null;
        if (callback != null) {
            // A non-null error reaches the callback as code, message and platform pair, for
            // example 2001 timeout (40020 no fill).
            callback.onResult(false, error == null ? null : error.toString());
        }
        if (getEmitter() != null) {
            notifyFailure(getType(), this);
            setEmitter(null);
        }
    }

    // ---------------- 展示 ----------------

    /** 全屏展示 */
    public void onAdReady(Activity activity, AdPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /** 展示到容器 */
    public void onRenderedAd(Activity activity, ViewGroup container, AdPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    protected void onAdShown(NATAdInfo info) {
        if (info != null) {
            // For example 12.5 gives 12.5, while a null or non-numeric value is caught in
            // parseEcpm and gives 0.
            ecpm = parseEcpm(info.getEcpm());
        }
        if (presenter != null) {
            presenter.show();
        }
    }

    protected void onAdShown2(NATAdInfo info) {
        onAdShown(info);
    }

    protected void notifyAdClicked(NATAdInfo info) {
    }

    protected void onAdClicked(NATAdInfo info) {
        notifyAdClicked(info);
    }

    protected void onAdClosed(NATAdInfo info) {
        // Cancelling first keeps the timeout from closing a second time a minute after a real
        // close.
        cancelTimeout();
        AdPresenter current = presenter;
        // The presenter is cleared before close, so a repeated onAdClosed does not close it twice.
        presenter = null;
        if (current != null) {
            current.close();
        }
        onFinish();
    }

    /** 展示后若SDK未回调关闭，超时后按关闭处理 */
    protected void scheduleClose() {
        cancelTimeout();
        handler.postDelayed(closeTimeout, CLOSE_TIMEOUT_MILLIS);
    }

    protected void scheduleCloseAndFinish() {
        scheduleClose();
    }

    protected void cancelTimeout() {
        handler.removeCallbacks(closeTimeout);
    }

    /** 一次展示结束 */
    public void onFinish() {
        activity = null;
    }

    /** 释放展示用的页面与回调 */
    protected void finishAd() {
        presenter = null;
        activity = null;
    }

    public void clearRefs() {
        // Unlike finishAd, this also drops the pending load callback, so a load still running
        // reports to no callback.
        loadCallback = null;
        presenter = null;
        activity = null;
    }

    private static double parseEcpm(String ecpm) {
        try {
            return Double.parseDouble(ecpm);
        } catch (Exception e) {
            return 0;
        }
    }

    /** 加载状态 */
    public static class AdState {
        private boolean ready;
        private boolean loaded;

        public boolean isReady() {
            return ready;
        }

        public void setReady(boolean ready) {
            this.ready = ready;
        }

        public boolean isLoaded() {
            return loaded;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }
    }
}

/*
 * Runs one ad request through a single AdController. loadInContainer checks that the ids needed by
 * the current ad mode are present, creates a request id and reports the request. It then either
 * shows an ad that is already loaded or starts a load and waits for resultListener. On a
 * successful load, resultListener reports the full-screen event and shows the ad in the container
 * or full screen. The caller's listener gets start and end around the wait, and dismiss on failure
 * or close. The activity and the container are held weakly.
 */
package com.valmelor.android.ads.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.ad_api.base.BaseAdListener;
import com.valmelor.android.ad_api_new.adconfig.NAdConfig;
import com.valmelor.android.ad_tj.ADTJ;
import com.valmelor.android.ad_api.listener.AdLoadCallback;
import com.valmelor.android.ad.core.AdPresenter;
import com.valmelor.android.ad.fullscreen.topon.AdController;
import com.valmelor.android.base_api_net.base_api_bean.AdListBean;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.LogUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class AdLoaderImpl implements AdLoader {
    private AdController platform;
    private WeakReference<Activity> activityRef;
    private final String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoaderImpl.class.getSimpleName();
    private String requestId;
    private String fullKey;
    private BaseAdListener callback;
    private WeakReference<ViewGroup> containerRef;

    public AdLoaderImpl(AdController ad) {
        this.platform = ad;
    }

    public AdLoaderImpl() {
    }

    /**
     * This uses the requestId and fullKey set in loadInContainer, so it must run after them, and
     * it needs platform to be non-null.
     */
    private void reportAdFull() {
        //全屏回调
        ADTJ.onAdFull(requestId, fullKey, null);
        platform.setRewardParams(requestId, fullKey);
    }

    @Override
    public void destroy() {
        // The two listener fields also become null, so a later load passes null listeners to the
        // controller.
        this.platform = null;
        this.activityRef = null;
        this.showListener = null;
        this.resultListener = null;
        callback = null;
    }

    public AdController getAdPlatform() {
        return platform;
    }

    @Override
    public void loadFullScreen(AdListBean loadBean, final Activity activity, BaseAdListener listener) {
        loadInContainer(loadBean, null, activity, listener);
    }

    public AdLoadCallback getResultListener() {
        return resultListener;
    }

    @Override
    public void loadInContainer(AdListBean loadBean, final ViewGroup container, Activity activity, BaseAdListener listener) {
        // The callback and container are replaced before the platform check, so even a call that
        // returns early overwrites them.
        callback = listener;
        this.containerRef = new WeakReference<>(container);
        // With no controller, nothing is reported and the listener gets no start.
        if (null == getAdPlatform()) {
            return;
        }
        // A null activity keeps the activity from the previous call.
        if (activity != null) {
            this.activityRef = new WeakReference<>(activity);
        }

        // TopOn mode needs a placement id, GM mode needs a GM id, and ALL mode needs both. A
        // missing id logs and returns before anything is reported.
        if (NAdConfig.getInstance().getAdMode() == NAdConfig.AdMode.TOPON
                && TextUtils.isEmpty(loadBean.getPlacementId())) {
            LogUtils.logLong(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (NAdConfig.getInstance().getAdMode() == NAdConfig.AdMode.GM
                && TextUtils.isEmpty(loadBean.getGmId())) {
            LogUtils.logLong(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (NAdConfig.getInstance().getAdMode() == NAdConfig.AdMode.ALL
                && (TextUtils.isEmpty(loadBean.getGmId()) || TextUtils.isEmpty(loadBean.getPlacementId()))) {
            LogUtils.logLong(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // A new id comes from a random UUID on each request and ties the request and full-screen
        // reports together.
        requestId = UUID.randomUUID().toString().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        fullKey = loadBean.getFullKey();
        //请求
        ADTJ.onAdReq(requestId, fullKey, null);
        // An ad that is already loaded is shown at once, so start and end are never called on this
        // path.
        if (getAdPlatform().isAdLoaded()) {
            reportAdFull();

            //视频是直接准备播放
            if (null == container) {
                //全屏视频
                getAdPlatform().onAdReady(activity, getShowListener());
            } else {
                //嵌入视频
                getAdPlatform().onRenderedAd(activity, container, getShowListener());
            }

        } else {
            // start is called only when a load is needed. end is called later in resultListener.
            if (listener != null) {
                listener.start();
            }
            //非视频需要等待加载
            getAdPlatform().loadAd(activity, loadBean.getKey(), getResultListener());
        }
    }

    /**
     * Completes an asynchronous load. The ad is shown only if the controller still exists, the
     * activity check passes and the load succeeded. Any other outcome calls dismiss.
     */
    private AdLoadCallback resultListener = new AdLoadCallback() {
        @Override
        public void onResult(boolean success, String msg) {
            if (callback != null) {
                callback.end();
            }
            // activityRef is null if no activity has ever been passed in.
            if (null != platform && AppContext.isActivityAlive(activityRef) && success) {
                //广告全屏
                reportAdFull();

                //加载显示
                if (null == containerRef || null == containerRef.get()) {
                    //全屏视频
                    platform.onAdReady(activityRef.get(), showListener);
                } else {
                    //嵌入视频
                    platform.onRenderedAd(activityRef.get(), containerRef.get(), showListener);
                }
            } else {
                if (callback != null) {
                    callback.dismiss();
                }
            }
        }
    };

    @Override
    public void setAdPlatform(AdController ad) {
        this.platform = ad;
    }

    /**
     * Only close has an effect, and it forwards to the caller's dismiss.
     */
    private AdPresenter showListener = new AdPresenter() {
        @Override
        public void load() {
        }

        @Override
        public void show() {
        }

        @Override
        public void close() {
            if (callback != null) {
                callback.dismiss();
            }
        }
    };

    public AdPresenter getShowListener() {
        return showListener;
    }
}

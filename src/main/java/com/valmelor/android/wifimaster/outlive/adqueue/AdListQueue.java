/*
 * Holds an ordered list of ad entries for one placement and walks through it with a cursor, index.
 * The factories fromPlacement and createAtIndex look the placement up in NAdConfig, build the
 * queue and register it in PlacementCache under the placement id. playAd chooses by entry type:
 * one type launches a registered fullscreen activity through Router, another shows a scene, and
 * every other type is loaded through AdLoader. The dismiss callback of that loader listener
 * applies the same type choice to whichever entry is current at that moment. Progress goes to a
 * single AdQueueListener; index is guarded by synchronizing on the queue, while listener, released
 * and started are not.
 */
package com.valmelor.android.wifimaster.outlive.adqueue;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.valmelor.android.ad.loader.AdRequest;
import com.valmelor.android.ad.manager.AdManager;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.ad_api.base.BaseAdListener;
import com.valmelor.android.ad_api_new.adconfig.NAdConfig;
import com.valmelor.android.base_api_net.base_api_bean.AdListBean;
import com.valmelor.android.base_api_net.base_api_bean.PlacementBean;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.LogUtils;
import com.valmelor.android.common.ActivityTracker;
import com.valmelor.android.common.config.AppSettings;
import com.valmelor.android.ads.FullscreenActivityRegistry;
import com.valmelor.android.navigation.Router;
import com.valmelor.android.wifimaster.outlive.adloader.AdLoader;
import com.valmelor.android.wifimaster.outlive.scope.AdConfig;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * @description : 广告队列
 */
public class AdListQueue {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keys for the Intent extras that launchActivity fills with the placement id and the current
     * cursor position.
     */
    public static final String EXTRA_PLACEMENT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_INDEX = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 广告配置
     */
    private final List<AdListBean> ads = new ArrayList<>();
    /**
     * Cursor into ads; -1 means no position, as set by release or by createAtIndex past the end,
     * and getCurrent yields null for any value outside 0..size-1.
     */
    private int index = 0;
    private AdQueueListener listener;
    /**
     * released is set only by release and is checked in the show-result callback, so no route is
     * dispatched after clearing; started turns true when launchActivity hands off to an activity
     * while a listener is attached.
     */
    private boolean released = false, started;

    /**
     * addAll copies the elements into this queue's own list, so clearing ads in release leaves the
     * placement's list untouched.
     */
    private AdListQueue(List<AdListBean> adListBeans) {
        ads.addAll(adListBeans);
        Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + adListBeans);
    }

    /**
     * A missing config, entry or view scene ends the queue through onFinish; otherwise the router
     * shows the scene on the config's activity.
     */
    private void showSceneAd(AdListQueue queue, AdConfig config, AdListBean adListBean) {
        if (config == null || adListBean == null || TextUtils.isEmpty(adListBean.getView_scene())) {
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        Router.getRouteTarget().showScene(config.getActivity(), adListBean.getView_scene());
    }

    @Nullable
    public static AdListQueue fromPlacement(AdConfig config) {
        if (config == null || TextUtils.isEmpty(config.getExtra())) {
            Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        PlacementBean placement = NAdConfig.getInstance().getPlacement(config.getExtra());
        if (placement == null || placement.adListBeans == null) {
            Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        List<AdListBean> list = placement.adListBeans;
        Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + list.toString());
        AdListQueue adListQueue = new AdListQueue(list);
        PlacementCache.getInstance().register(config.getExtra(), adListQueue);
        return adListQueue;
    }

    /**
     * An empty scene ends the queue, a scene with no registered activity class ends it through
     * notifyFinished, and otherwise the Intent carries the placement id and this queue's index to
     * the route built from placement id plus scene.
     */
    private void launchActivity(AdListQueue queue, AdConfig config, AdListBean adListBean) {
        Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) 
                + queue + StringDecoder.decode(new byte[]{}, new byte[]{}) + config + StringDecoder.decode(new byte[]{}, new byte[]{}) + adListBean +
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(adListBean.getView_scene())) {
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }

        Class<?> targetActivityClass = FullscreenActivityRegistry.INSTANCE.getActivityClass(adListBean.getView_scene());
        Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + targetActivityClass);
        if (targetActivityClass != null) {
            if (listener != null) {
                started = true;
                listener.setLoading(true);
            }
            Intent intent = new Intent(AppContext.getApplication(), targetActivityClass);
            intent.putExtra(EXTRA_PLACEMENT_ID, config.getExtra());
            intent.putExtra(EXTRA_INDEX, queue.index);

            Router.getRouteTarget().navigate(config.getExtra() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adListBean.getView_scene(), intent);
        } else {
            notifyFinished();
        }
    }

    /**
     * Rebuilds a queue positioned at startPosition; with 3 entries, 2 gives index 2 while 3 gives
     * -1, so hasIndex is false and getCurrent is null, and an empty id or a negative position
     * returns null.
     */
    public static AdListQueue createAtIndex(String placementId, int startPosition) {
        Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + startPosition +
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(placementId) || startPosition < 0) {
            Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        PlacementBean placement = NAdConfig.getInstance().getPlacement(placementId);
        if (placement == null || placement.adListBeans == null) {
            Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        AdListQueue queue = new AdListQueue(placement.adListBeans);
        if (startPosition >= placement.adListBeans.size()) {
            queue.setIndex(-1);
        } else {
            queue.setIndex(startPosition);
        }
        PlacementCache.getInstance().register(placementId, queue);
        return queue;
    }

    /**
     * Preloads the current entry only when it exists and either no previous entry exists or the
     * previous one shares its placement id; at index 0 previous is null so it always preloads, and
     * differing ids at index 2 and 1 skip it.
     */
    private void preloadNext() {
        Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdListBean nextAd = getCurrent();
        AdListBean previous = getPrevious();
        if (AppSettings.debugMode) {
            Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + nextAd);
            Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + previous);
        }
        if (nextAd != null && (previous == null || TextUtils.equals(previous.getPlacementId(), nextAd.getPlacementId()))) {
            AdManager.getInstance().preloadAd(AppContext.getContext(AppContext.getContext()), nextAd, null);
        }
    }

    private void notifyFinished() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * Reads without advancing; next() is the call that moves the cursor.
     */
    public AdListBean getCurrent() {
        synchronized (this) {
            Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
            return index >= 0 && index < ads.size() ? ads.get(index) : null;
        }
    }

    public boolean isLast() {
        // Compares against size-1 without locking; after release the list is empty and index is
        // -1, so -1 == 0-1 and this returns true.
        return ads == null || index == ads.size() - 1;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Only tests for -1; an index already past the end after next() still returns true, so
     * hasCurrent is the bounds check.
     */
    public boolean hasIndex() {
        return index != -1;
    }

    public void setIndex(int targetIndex) {
        synchronized (this) {
            index = targetIndex;
        }
    }

    public int getIndex() {
        synchronized (this) {
            return index;
        }
    }

    /**
     * Binds a BaseAdListener to queue and hands it to AdLoader; the callbacks fire later, and the
     * request reaches the listener through onQueueReady.
     */
    public void loadAd(AdListQueue queue, AdConfig config, AdListBean adListBean) {
        Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + queue + StringDecoder.decode(new byte[]{}, new byte[]{}) + config + StringDecoder.decode(new byte[]{}, new byte[]{}) + adListBean +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 设置监听

        BaseAdListener adListener = new BaseAdListener(queue) {
            @Override
            public void dismiss() {
                // Works on the entry the cursor points at when the ad is dismissed, which need not
                // be adListBean.
                if (getQueue() == null) {
                    return;
                }
                AdListBean current = getQueue().getCurrent();
                LogUtils.logLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getQueue().getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                if (current != null) {
                    Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getType());
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(current.getType())) {
                        launchActivity(getQueue(), config, current);
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(current.getType())) {
                        showSceneAd(getQueue(), config, current);
                    } else {
                        // For the remaining types, loading is cleared and the queue listener
                        // finished before AdManager shows the entry in the tracked activity.
                        if (listener != null) {
                            listener.setLoading(false);
                        }
                        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        notifyFinished();
                        Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // model manager拿到广告对象并显示
                        AdManager.getInstance().showAdInActivity(ActivityTracker.instance.getActivity(),
                                current, result -> {
                                    // The show result arrives asynchronously, so a queue released
                                    // meanwhile skips dispatching the route key and index to the
                                    // router.
                                    if (!released) {
                                        Intent intent = new Intent();
                                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), current.getRouteKey());
                                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), queue.index);
                                        Router.getRouteTarget().dispatch(config.getExtra(), intent);

                                        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + queue.index);
                                    } else {
                                        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                    }
                } else {
                    notifyFinished();
                    Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void start() {
                super.start();
                Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void end() {
                // After forwarding onEnd, the bound queue preloads its current entry so the
                // following ad can be ready.
                super.end();
                Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onEnd();
                }
                getQueue().preloadNext();
            }
        };

        //加载并获取广告
        String type = adListBean.getType();
        AdRequest loadAd = AdLoader.loadAd(config, adListBean, adListener);
        // A null request means no ad could be obtained for this entry, and the queue ends instead
        // of waiting for callbacks.
        if (loadAd == null) {
            // 没有获取到广告
            Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyFinished();
            return;
        }
        if (listener != null) {
            listener.onQueueReady(loadAd);
        }

    }

    /**
     * Returns the cursor to the first entry under the same lock as the other index writes.
     */
    public void resetIndex() {
        synchronized (this) {
            index = 0;
        }
    }

    public boolean hasAds() {
        return ads != null && ads.size() > 0;
    }

    /**
     * Dispatches one entry: the first type test is case-sensitive, the second ignores case, and
     * everything else is loaded as an ad; a null entry ends the queue.
     */
    public void playAd(AdListQueue queue, AdConfig config, AdListBean adListBean) {
        Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + queue  + StringDecoder.decode(new byte[]{}, new byte[]{}) + config + StringDecoder.decode(new byte[]{}, new byte[]{}) + adListBean + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adListBean == null) {
            notifyFinished();
            return;
        }
        // A negative cursor, from release or a past-the-end createAtIndex, is moved back to 0 so
        // the index passed on in an Intent is non-negative.
        if (queue.index < 0) {
            queue.resetIndex();
        }

        Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + adListBean.getType());
        if (TextUtils.equals(adListBean.getType(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            launchActivity(queue, config, adListBean);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(adListBean.getType())) {
            showSceneAd(queue, config, adListBean);
        } else {
            loadAd(queue, config, adListBean);
        }
    }

    public void removeListener(AdQueueListener localQueueListener) {
        // Clears only when the caller still owns the slot, so a listener already replaced by
        // setListener is not removed by its old owner.
        if (listener == localQueueListener) {
            listener = null;
        }
    }

    /**
     * Null at index 0 and whenever the cursor is out of range.
     */
    public AdListBean getPrevious() {
        synchronized (this) {
            return index > 0 && index < ads.size() ? ads.get(index - 1) : null;
        }
    }

    /**
     * Returns the entry at the cursor and then advances; with 2 entries, index 0 yields entry 0
     * and leaves 1, then entry 1 and leaves 2, then null with index still 2.
     */
    public AdListBean next() {
        synchronized (this) {
            AdListBean bean = null;
            if (index >= 0 && index < ads.size()) {
                bean = ads.get(index);
                index++;
                Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
            }
            return bean;
        }
    }

    //清除
    public void release() {
        // After this, getCurrent and next return null, hasCurrent and hasAds return false, and
        // pending show callbacks skip dispatching.
        released = true;
        if (ads != null) {
            ads.clear();
        }
        synchronized (this) {
            index = -1;
        }
    }

    public boolean hasCurrent() {
        synchronized (this) {
            // True only for a cursor inside 0..size-1, unlike hasIndex.
            return index >= 0 && index < ads.size();
        }
    }

    public void setListener(AdQueueListener listener) {
        // Holds a single listener; a new one replaces the previous one.
        this.listener = listener;
    }
}

/*
 * Runs a queue of ads for one placement and passes the queue's lifecycle on to this scope's
 * listener. doLoad gets a queue, building one from the config when none is passed. It takes the
 * first bean, registers this object as the queue's listener and starts playback; a missing or
 * empty queue completes at once. Queue callbacks map to listener calls: start shows loading, end
 * hides it and finish completes. Requests the queue reports as ready are kept so that onDestroy
 * can destroy them and detach from the queue.
 */
package com.valmelor.android.wifimaster.outlive.view;

import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.ad.loader.AdRequest;
import com.valmelor.android.base_api_net.base_api_bean.AdListBean;
import com.valmelor.android.wifimaster.outlive.adqueue.AdListQueue;
import com.valmelor.android.wifimaster.outlive.adqueue.AdQueueListener;
import com.valmelor.android.wifimaster.outlive.scope.AdConfig;
import com.valmelor.android.wifimaster.outlive.scope.AdScope;
import timber.log.Timber;

import java.util.HashSet;
import java.util.Set;

public class AutoConfigAdViewScope extends AdScope implements AdQueueListener {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The queue being run, kept so that onDestroy can remove this object as its listener.
     */
    private AdListQueue controller;

    /**
     * Requests reported by onQueueReady, held in a set so that a request reported twice is
     * destroyed once; onDestroy sets this to null.
     */
    private Set<AdRequest> pendingLoaders = new HashSet<>();

    /**
     * Every listener call in this class is null-checked because getListener() can return null.
     */
    private void notifyComplete() {
        if (getListener() != null) {
            getListener().onComplete();
        }
    }

    @Override
    protected void doLoad(AdConfig config, AdListQueue queue) {
        Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + config + StringDecoder.decode(new byte[]{}, new byte[]{}) + queue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // fromPlacement can itself return null, which the next check handles by completing at
        // once.
        if (queue == null) {
            queue = AdListQueue.fromPlacement(config);
        }

        controller = queue;
        if (controller == null) {
            Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyComplete();
            return;
        }

        // Only the first bean is taken here; playAd is then given both the queue and that bean.
        AdListBean adBean = controller.next();
        if (adBean == null) {
            Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyComplete();
            return;
        }

        // The listener is registered before playAd so that callbacks fired during playback reach
        // this scope.
        controller.setListener(this);
        controller.playAd(controller, config, adBean);
    }

    @Override
    public void onStart() {
        Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (getListener() != null) getListener().showLoading();
    }

    @Override
    public void onEnd() {
        Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (getListener() != null) getListener().hideLoading();
    }

    @Override
    public void onFinish() {
        Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
        notifyComplete();
    }

    @Override
    public void onQueueReady(AdRequest loader) {
        Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // After onDestroy the set is null, so requests reported later are dropped instead of
        // stored.
        if (pendingLoaders != null) {
            pendingLoaders.add(loader);
        }
    }

    @Override
    public void setLoading(boolean finish) {
        Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only a finished load moves the listener on with toNextAndFinish; setLoading(false) just
        // logs.
        if (finish) {
            if (getListener() != null) {
                getListener().toNextAndFinish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (AdRequest loader : pendingLoaders) {
            if (loader != null) loader.destroy();
        }
        if (pendingLoaders != null) {
            pendingLoaders.clear();
            pendingLoaders = null;
        }
        if (controller != null) {
            controller.removeListener(this);
        }
    }
}

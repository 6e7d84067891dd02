package com.valmelor.android.wifimaster.outlive.scope;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valmelor.android.wifimaster.outlive.adqueue.AdListQueue;
import com.valmelor.android.wifimaster.outlive.view.AdViewCallback;

/**
 * Loads the ads of one scene while its host lives; observes the host's lifecycle to let go on destroy.
 */
public abstract class AdScope implements LifecycleObserver {
    private AdViewCallback listener;

    public void loadAd(AdConfig config) {
        loadAd(config, null);
    }

    /** Goes on with a queue already under way (null: the scene's queue from its first ad). */
    public void loadAd(AdConfig config, AdListQueue queue) {
        doLoad(config, queue);
    }

    public void loadAdWithListener(AdConfig config, AdViewCallback listener) {
        this.listener = listener;
        loadAd(config);
    }

    protected abstract void doLoad(AdConfig config, AdListQueue queue);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        listener = null;
    }

    public AdViewCallback getListener() {
        return listener;
    }
}

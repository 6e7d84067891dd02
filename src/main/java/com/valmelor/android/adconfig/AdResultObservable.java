/*
 * A one-shot Observable that hands out a single ad result. Subscribing stores the observer as the
 * emitter, gives it an empty Disposable and then calls the subclass hook onEmitterReady, which
 * starts the work. The subclass later calls notifySuccess or notifyFailure, and each of these
 * sends one AdResult and then completes. withContext returns this so it can be chained before
 * subscribe, and it keeps the Context only through a weak reference.
 */
package com.valmelor.android.adconfig;

import android.content.Context;

import com.valmelor.android.ad_api_new.adconfig.AdResult;
import com.valmelor.android.ad.fullscreen.topon.AdController;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;

public abstract class AdResultObservable extends Observable<AdResult> {
    /**
     * Only the most recent subscriber is kept, so a second subscribe replaces the first one's
     * emitter.
     */
    private Observer<? super AdResult> emitter;
    private WeakReference<Context> contextRef;

    boolean loading = false;

    @Override
    protected void subscribeActual(@NonNull Observer<? super AdResult> emitter) {
        this.emitter = emitter;
        // Disposing the returned handle does nothing, and the emitter field stays set afterwards.
        emitter.onSubscribe(Disposable.empty());

        // This runs after onSubscribe, so the observer is ready before any result from the hook
        // can arrive.
        onEmitterReady();
    }

    public WeakReference<Context> getContextRef() {
        return contextRef;
    }

    /**
     * 通知外部结果成功
     *
     * @param ad
     */
    public void notifySuccess(int mode, AdController ad) {
        Observer<? super AdResult> emitter = this.emitter;

        // If nothing has subscribed yet, the result is dropped without any signal.
        if (emitter != null) {
            emitter.onNext(new AdResult(mode,ad, true));
            this.emitter.onComplete();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }


    public Observer<? super AdResult> getEmitter() {
        return emitter;
    }

    /**
     * 通知外部结果失败
     *
     * @param ad
     */
    public void notifyFailure(int mode, AdController ad) {
        Observer<? super AdResult> emitter = this.emitter;

        if (emitter != null) {
            emitter.onNext(new AdResult(mode,ad, false));
            this.emitter.onComplete();
        }
    }

    public Observable<AdResult> withContext(Context context) {
        // This stays null until withContext is called, so getContextRef can return null.
        this.contextRef = new WeakReference<>(context);

        return this;
    }

    public void setEmitter(Observer<? super AdResult> emitter) {
        this.emitter = emitter;
    }

    public abstract void onEmitterReady();
}

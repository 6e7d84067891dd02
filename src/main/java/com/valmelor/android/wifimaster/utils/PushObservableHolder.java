/*
 * Holds two lazily created string push streams and makes each push, two seconds later, apply
 * configuration to whatever fragment target the router reports at that moment. Callers get a
 * stream from its getter and call emit to push a value, and applyConfigOnPushes subscribes a
 * delayed consumer to each stream. Each stream forwards only to the observer that subscribed most
 * recently, so calling applyConfigOnPushes again replaces the earlier chains. Values emitted
 * before any subscription are dropped.
 */
package com.valmelor.android.wifimaster.utils;

import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.dialog.FragmentTarget;
import com.valmelor.android.navigation.Router;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PushObservableHolder {

    /**
     * Stays null until the first getAltObservable call creates it.
     */
    public static AltStringPushObservable altObservable = null;

    public static StringPushObservable observable = null;

    private PushObservableHolder() {

    }

    /**
     * Creates the stream on the first call and returns that same instance afterwards.
     */
    public static AltStringPushObservable getAltObservable() {
        if (altObservable == null) {
            altObservable = new AltStringPushObservable();
        }
        return altObservable;
    }

    public static StringPushObservable getObservable() {
        if (observable == null) {
            observable = new StringPushObservable();
        }
        return observable;
    }

    public static void applyConfigOnPushes() {
        // RxJava's delay runs downstream on the computation scheduler by default, so accept runs
        // two seconds later on another thread than the one that called emit.
        getObservable().delay(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String data) throws Throwable {
                        // The target is looked up when the delayed value arrives, not when it was
                        // emitted. The pushed string itself is not used.
                        FragmentTarget routeTarget = Router.getRouteTarget();
                        if (routeTarget != null) {
                            routeTarget.applyConfig(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        getAltObservable().delay(2, TimeUnit.SECONDS).subscribe(new Consumer<String>() {
            @Override
            public void accept(String data)  throws Throwable {
                FragmentTarget routeTarget = Router.getRouteTarget();
                if (routeTarget != null) {
                    routeTarget.applyConfig(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    public static class AltStringPushObservable extends Observable<String> {

        private Observer<? super String> observer;

        // Only the latest subscriber is kept; emit() forwards values to it.
        @Override
        protected void subscribeActual(@NonNull Observer<? super String> observer) {
            this.observer = observer;
        }

        public void emit(String push) {
            // The local copy makes the null check and the onNext call use the same observer even
            // if a new subscription replaces the field in between.
            Observer<? super String> current = observer;
            if (current != null) {
                current.onNext(push);
            }
        }
    }
    public static class StringPushObservable extends Observable<String> {

        private Observer<? super String> observer;

        // Only the latest subscriber is kept; emit() forwards values to it.
        @Override
        protected void subscribeActual(@NonNull Observer<? super String> observer) {
            this.observer = observer;
        }

        public void emit(String push) {
            Observer<? super String> current = observer;
            if (current != null) {
                current.onNext(push);
            }
        }

    }

}

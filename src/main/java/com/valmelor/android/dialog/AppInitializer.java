/*
 * Contract for initializing with an Application, where the implementation reports completion
 * through Listener.onComplete.
 */
package com.valmelor.android.dialog;

import android.app.Application;

public interface AppInitializer {

    void init(Application application, Listener listener);

    public interface Listener {
        void onComplete();
    }
}

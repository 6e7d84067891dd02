package com.valmelor.android.wifimaster.outlive.adqueue;

import com.valmelor.android.ad.loader.AdRequest;

/**
 * What an {@link AdListQueue} tells its scope.
 */
public interface AdQueueListener {
    /** An ad's loader was made. */
    void onQueueReady(AdRequest request);

    /** An ad started loading. */
    void onStart();

    /** An ad stopped loading. */
    void onEnd();

    /** A full-screen ad is being launched (true) or the queue shows in place (false). */
    void setLoading(boolean loading);

    void onFinish();
}

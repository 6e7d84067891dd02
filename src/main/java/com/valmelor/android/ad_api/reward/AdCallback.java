/*
 * Callback with start, end and cancel signals; the reward video loader calls end() when loading
 * fails.
 */
package com.valmelor.android.ad_api.reward;

public interface AdCallback {

    void start();

    void end();
    void cancel();
}

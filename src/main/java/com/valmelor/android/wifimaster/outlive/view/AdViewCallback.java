package com.valmelor.android.wifimaster.outlive.view;

/**
 * What a scope tells its host while the scene's ads run.
 */
public interface AdViewCallback {
    void hideLoading();

    void showLoading();

    /** An ad took over the screen: the host goes on to its next page. */
    void toNextAndFinish();

    /** The scene's ads are over. */
    void onComplete();
}

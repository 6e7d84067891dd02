/*
 * Lifecycle contract through which callers load, display and dismiss an ad presenter.
 */
package com.valmelor.android.ad.core;

public interface AdPresenter {
    void load();
    void show();
    void close();
}

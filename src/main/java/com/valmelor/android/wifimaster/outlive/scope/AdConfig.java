package com.valmelor.android.wifimaster.outlive.scope;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Where a scope shows its scene's ads: the activity, the scene key (extra) and the container
 * (null for full-screen ads).
 */
public class AdConfig {
    private Activity activity;
    private String extra;
    private ViewGroup container;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}

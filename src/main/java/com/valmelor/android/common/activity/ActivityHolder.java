/*
 * Keeps one Activity reference in a static field, read and written through a single shared
 * instance; getActivity returns null until setActivity is called.
 */
package com.valmelor.android.common.activity;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityHolder {

    @Nullable
    private static Activity activity;

    @NotNull
    public static final ActivityHolder instance = new ActivityHolder();

    private ActivityHolder() {
    }

    /**
     * Passing null clears the stored reference, after which getActivity returns null.
     */
    public final void setActivity(@Nullable Activity act) {
        activity = act;
    }

    @Nullable
    public final Activity getActivity() {
        return activity;
    }
}

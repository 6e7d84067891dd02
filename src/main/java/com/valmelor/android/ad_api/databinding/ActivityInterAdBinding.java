/*
 * Binds the activity_inter_ad layout, whose FrameLayout root must contain a FrameLayout with the
 * id adview_splash. inflate builds the view tree and hands its root to bind. bind either returns a
 * binding holding both views or throws a NullPointerException naming the missing id.
 */
package com.valmelor.android.ad_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.ad_api.R;
import com.valmelor.android.ad_api.StringDecoder;

public final class ActivityInterAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout adviewSplash;

    private ActivityInterAdBinding(@NonNull FrameLayout rootView,
                                   @NonNull FrameLayout adviewSplash) {
        this.rootView = rootView;
        this.adviewSplash = adviewSplash;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInterAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInterAdBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root rather than the parent, which
        // bind requires; attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_inter_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInterAdBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // This is the only lookup, so any failure here reports adview_splash.
            id = R.id.adview_splash;
            FrameLayout adviewSplash = rootView.findViewById(id);
            if (adviewSplash == null) {
                break missingId;
            }

            // The root itself must be a FrameLayout, or the cast throws ClassCastException.
            return new ActivityInterAdBinding((FrameLayout) rootView, adviewSplash);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}).concat(missingId));
    }
}

/*
 * Binds the layout_ad_splash_tip layout, a LinearLayout root with the ad_contenaer frame and the
 * tipTv text view under it. inflate creates the tree and passes its root to bind. bind looks up
 * the two ids in order and returns a binding only if both are found. Otherwise it throws a
 * NullPointerException whose message ends with the missing id's resource name.
 */
package com.valmelor.android.ad_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.ad_api.R;
import com.valmelor.android.ad_api.StringDecoder;

public final class LayoutAdSplashTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adContenaer;

    @NonNull
    public final TextView tipTv;

    private LayoutAdSplashTipBinding(@NonNull LinearLayout rootView,
                                     @NonNull FrameLayout adContenaer, @NonNull TextView tipTv) {
        this.rootView = rootView;
        this.adContenaer = adContenaer;
        this.tipTv = tipTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdSplashTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdSplashTipBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives the root proper layout params while
        // still returning the root itself for bind; a null parent with attachToParent set fails at
        // addView.
        View root = inflater.inflate(R.layout.layout_ad_splash_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdSplashTipBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // The frame is checked first, so if both views are missing only ad_contenaer is
            // reported.
            id = R.id.ad_contenaer;
            FrameLayout adContenaer = rootView.findViewById(id);
            if (adContenaer == null) {
                break missingId;
            }

            id = R.id.tipTv;
            TextView tipTv = rootView.findViewById(id);
            if (tipTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout with a different root type throws
            // ClassCastException.
            return new LayoutAdSplashTipBinding((LinearLayout) rootView, adContenaer, tipTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}).concat(missingId));
    }
}

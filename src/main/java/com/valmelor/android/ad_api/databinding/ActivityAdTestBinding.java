/*
 * Holds typed references to the views of the activity_ad_test layout, a LinearLayout root with the
 * ad_contenaer frame and the load button under it. Both inflate overloads end in bind, which looks
 * each id up in turn. If an id is missing, bind throws a NullPointerException whose message ends
 * with that id's resource name, so a binding only exists once every view has been found.
 */
package com.valmelor.android.ad_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.ad_api.R;
import com.valmelor.android.ad_api.StringDecoder;

public final class ActivityAdTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adContenaer;

    @NonNull
    public final Button load;

    private ActivityAdTestBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContenaer,
                                  @NonNull Button load) {
        this.rootView = rootView;
        this.adContenaer = adContenaer;
        this.load = load;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdTestBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can use it for layout
        // params and still return the layout's own root, which bind needs. Attaching is done
        // separately, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ad_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdTestBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.ad_contenaer;
            FrameLayout adContenaer = rootView.findViewById(id);
            if (adContenaer == null) {
                break missingId;
            }

            // The ids are checked in order, so if both views are missing only ad_contenaer is
            // reported.
            id = R.id.load;
            Button load = rootView.findViewById(id);
            if (load == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose root has another type throws
            // ClassCastException here.
            return new ActivityAdTestBinding((LinearLayout) rootView, adContenaer, load);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}).concat(missingId));
    }
}

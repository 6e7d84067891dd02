/*
 * Gives typed access to the activity_mb_dispatcher layout: a FrameLayout root and the
 * adContentView frame inside it. The inflate overloads create the views and pass the root to bind.
 * bind resolves adContentView by id, so a returned binding always has both references set. When
 * the child is absent it throws a NullPointerException instead.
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

public final class ActivityMbDispatcherBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout adContentView;

    private ActivityMbDispatcherBinding(@NonNull FrameLayout rootView,
                                        @NonNull FrameLayout adContentView) {
        this.rootView = rootView;
        this.adContentView = adContentView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMbDispatcherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMbDispatcherBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; returning the layout root, not the parent,
        // lets bind search the right tree, and attaching is done by hand afterwards.
        View root = inflater.inflate(R.layout.activity_mb_dispatcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMbDispatcherBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.adContentView;
            FrameLayout adContentView = rootView.findViewById(id);
            if (adContentView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; another root type throws
            // ClassCastException.
            return new ActivityMbDispatcherBinding((FrameLayout) rootView, adContentView);
        }
        // Reached only after the break, with id still set to R.id.adContentView, which is turned
        // into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}).concat(missingId));
    }
}

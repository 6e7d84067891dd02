/*
 * Binds the activity_mbbase_fullscreen layout: under a FrameLayout root it resolves dummy_button,
 * fullscreen_content and fullscreen_content_controls. Either inflate overload creates the tree and
 * calls bind on its root. bind looks up the three ids in that fixed order and stops at the first
 * one missing, throwing a NullPointerException that names it. A returned binding therefore always
 * holds four non-null views.
 */
package com.valmelor.android.ad_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.ad_api.R;
import com.valmelor.android.ad_api.StringDecoder;

public final class ActivityMbbaseFullscreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button dummyButton;

    @NonNull
    public final TextView fullscreenContent;

    @NonNull
    public final LinearLayout fullscreenContentControls;

    private ActivityMbbaseFullscreenBinding(@NonNull FrameLayout rootView,
                                            @NonNull Button dummyButton, @NonNull TextView fullscreenContent,
                                            @NonNull LinearLayout fullscreenContentControls) {
        this.rootView = rootView;
        this.dummyButton = dummyButton;
        this.fullscreenContent = fullscreenContent;
        this.fullscreenContentControls = fullscreenContentControls;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMbbaseFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMbbaseFullscreenBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the layout root correct layout
        // params and keeps it as the return value. When attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.activity_mbbase_fullscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMbbaseFullscreenBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // id is reassigned before each lookup, so after a break it names exactly the view that
        // failed. For example, if the button and text view exist but the controls layout does not,
        // id is R.id.fullscreen_content_controls and that name is reported.
        missingId: {
            id = R.id.dummy_button;
            Button dummyButton = rootView.findViewById(id);
            if (dummyButton == null) {
                break missingId;
            }

            id = R.id.fullscreen_content;
            TextView fullscreenContent = rootView.findViewById(id);
            if (fullscreenContent == null) {
                break missingId;
            }

            id = R.id.fullscreen_content_controls;
            LinearLayout fullscreenContentControls = rootView.findViewById(id);
            if (fullscreenContentControls == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast; a different root type throws
            // ClassCastException.
            return new ActivityMbbaseFullscreenBinding((FrameLayout) rootView, dummyButton,
                    fullscreenContent, fullscreenContentControls);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}).concat(missingId));
    }
}

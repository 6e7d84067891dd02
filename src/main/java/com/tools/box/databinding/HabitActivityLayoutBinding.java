/*
 * Binds the habit_activity_layout screen, whose ConstraintLayout root holds a content FrameLayout,
 * a bottom navigation bar, a toolbar, a top button and a top text. bind treats the root itself as
 * the container, then looks up the five children by id in order. If all five are found it returns
 * a binding; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.tools.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tools.box.R;

public final class HabitActivityLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field refers to the same object as rootView, so both fields point at the root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final BottomNavigationView navigation;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button topButton;

    @NonNull
    public final TextView topText;

    /**
     * The constructor is reached only from bind, after every child lookup has succeeded.
     */
    private HabitActivityLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull FrameLayout content,
            @NonNull BottomNavigationView navigation, @NonNull Toolbar toolbar,
            @NonNull Button topButton, @NonNull TextView topText) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
        this.navigation = navigation;
        this.toolbar = toolbar;
        this.topButton = topButton;
        this.topText = topText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HabitActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HabitActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, and the parent only supplies layout params. Passing
        // attachToParent true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.habit_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The container cast runs before any lookup, so a root of the wrong class fails with
     * ClassCastException instead of the missing-view message.
     */
    @NonNull
    public static HabitActivityLayoutBinding bind(@NonNull View rootView) {
        // The root view itself is the container.
        ConstraintLayout container = (ConstraintLayout) rootView;

        // The id of the lookup in progress is kept so a missing view can be reported by name.
        int id;
        // Each lookup that returns null breaks out of this block with id set to the view it was
        // looking for, so the order of lookups decides which id gets reported.
        missingId: {
            id = R.id.content;
            FrameLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.navigation;
            BottomNavigationView navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            // The toolbar id is checked only after content and navigation resolve, so when several
            // views are missing, an earlier one is named first.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_button;
            Button topButton = rootView.findViewById(id);
            if (topButton == null) {
                break missingId;
            }

            id = R.id.top_text;
            TextView topText = rootView.findViewById(id);
            if (topText == null) {
                break missingId;
            }

            // The root appears twice, once as rootView and once as container, and both arguments
            // are the same object.
            return new HabitActivityLayoutBinding((ConstraintLayout) rootView, container, content,
                    navigation, toolbar, topButton, topText);
        }
        // The id is turned into a resource name of the form package:type/entry, for example one
        // ending in id/top_text if only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds two text views and a toolbar from the help layout under a ConstraintLayout root. inflate
 * builds the tree and passes it to bind. bind looks up the three views by id in order and throws
 * an exception naming the first id it cannot find.
 */
package com.tools.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tools.box.R;

public final class HelpBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textView24;

    @NonNull
    public final Toolbar toolbar7;

    @NonNull
    public final TextView topHabitName;

    /**
     * The constructor is private, so every instance comes from bind with all three views present.
     */
    private HelpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView24,
            @NonNull Toolbar toolbar7, @NonNull TextView topHabitName) {
        this.rootView = rootView;
        this.textView24 = textView24;
        this.toolbar7 = toolbar7;
        this.topHabitName = topHabitName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies only layout params here, and attaching is done by addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpBinding bind(@NonNull View rootView) {
        // The id of the lookup in progress is kept so a missing view can be reported by name.
        int id;
        // A missing view breaks out of this block with id still naming it. For example, if
        // textView24 is found but toolbar7 is not, id holds R.id.toolbar7.
        missingId: {
            id = R.id.textView24;
            TextView textView24 = rootView.findViewById(id);
            if (textView24 == null) {
                break missingId;
            }

            id = R.id.toolbar7;
            Toolbar toolbar7 = rootView.findViewById(id);
            if (toolbar7 == null) {
                break missingId;
            }

            id = R.id.top_habit_name;
            TextView topHabitName = rootView.findViewById(id);
            if (topHabitName == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout.
            return new HelpBinding((ConstraintLayout) rootView, textView24, toolbar7, topHabitName);
        }
        // The numeric id is converted to a package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the image view and two text views of a grid_item layout under a LinearLayout root. inflate
 * creates the tree and delegates to bind, which finds all three views by id. If any lookup fails,
 * bind throws an exception naming the first id it could not find.
 */
package com.tools.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tools.box.R;

public final class GridItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView textHabitName;

    @NonNull
    public final TextView textSignedInfo;

    /**
     * The constructor is reached only from bind, after all three lookups have succeeded.
     */
    private GridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
            @NonNull TextView textHabitName, @NonNull TextView textSignedInfo) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.textHabitName = textHabitName;
        this.textSignedInfo = textSignedInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params, and attaching is done by addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridItemBinding bind(@NonNull View rootView) {
        // The id of the lookup in progress is kept so a missing view can be reported by name.
        int id;
        // A missing view breaks out of this block with id still naming it. For example, if
        // imageView2 is found but text_habit_name is not, id holds R.id.text_habit_name at the
        // break.
        missingId: {
            id = R.id.imageView2;
            ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.text_habit_name;
            TextView textHabitName = rootView.findViewById(id);
            if (textHabitName == null) {
                break missingId;
            }

            id = R.id.text_signed_info;
            TextView textSignedInfo = rootView.findViewById(id);
            if (textSignedInfo == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root view is not a LinearLayout.
            return new GridItemBinding((LinearLayout) rootView, imageView2, textHabitName,
                    textSignedInfo);
        }
        // The numeric id is converted to its resource name, so the message says which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

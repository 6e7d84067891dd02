/*
 * Holds the image view and four text views of a habit_list_item layout under a LinearLayout root.
 * inflate builds the tree and delegates to bind. bind looks up each view by id in order and
 * returns a complete binding; otherwise it throws an exception naming the first id it could not
 * find.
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

public final class HabitListItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textDays;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textTime;

    @NonNull
    public final TextView textView0;

    /**
     * The constructor is reached only from bind, once all five lookups have succeeded.
     */
    private HabitListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView textDays, @NonNull TextView textName, @NonNull TextView textTime,
            @NonNull TextView textView0) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textDays = textDays;
        this.textName = textName;
        this.textTime = textTime;
        this.textView0 = textView0;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HabitListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HabitListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the parent gives only layout params, and addView
        // attaches it afterwards. A null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.habit_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HabitListItemBinding bind(@NonNull View rootView) {
        // The id of the lookup in progress is kept so a missing view can be reported by name.
        int id;
        // Each failed lookup exits this block with id still holding that view's id. For example,
        // if imageView, text_days and text_name resolve but text_time does not, id is
        // R.id.text_time.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_days;
            TextView textDays = rootView.findViewById(id);
            if (textDays == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = rootView.findViewById(id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = rootView.findViewById(id);
            if (textTime == null) {
                break missingId;
            }

            // This is the last lookup, and only after it succeeds does control reach the
            // constructor below.
            id = R.id.textView0;
            TextView textView0 = rootView.findViewById(id);
            if (textView0 == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a LinearLayout.
            return new HabitListItemBinding((LinearLayout) rootView, imageView, textDays, textName,
                    textTime, textView0);
        }
        // The id is turned into its resource name, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

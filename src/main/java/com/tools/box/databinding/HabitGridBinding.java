/*
 * Holds the ListView and four text views of a habit_grid layout under a LinearLayout root. inflate
 * creates the tree and hands it to bind. bind finds the five views by id in a fixed order and
 * either builds the binding or throws an exception naming the first missing id.
 */
package com.tools.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tools.box.R;

public final class HabitGridBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is looked up under R.id._dynamic and holds a ListView.
     */
    @NonNull
    public final ListView Dynamic;

    @NonNull
    public final TextView anytime;

    @NonNull
    public final TextView evening;

    @NonNull
    public final TextView morning;

    @NonNull
    public final TextView noon;

    /**
     * The constructor is private, so a binding always comes from bind with all five views found.
     */
    private HabitGridBinding(@NonNull LinearLayout rootView, @NonNull ListView Dynamic,
            @NonNull TextView anytime, @NonNull TextView evening, @NonNull TextView morning,
            @NonNull TextView noon) {
        this.rootView = rootView;
        this.Dynamic = Dynamic;
        this.anytime = anytime;
        this.evening = evening;
        this.morning = morning;
        this.noon = noon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HabitGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HabitGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes only layout params, and the view is attached by addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.habit_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HabitGridBinding bind(@NonNull View rootView) {
        // The id of the lookup in progress is kept so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this block with id still set to that view. For example, if
        // _dynamic and anytime resolve but evening does not, id holds R.id.evening.
        missingId: {
            id = R.id._dynamic;
            ListView Dynamic = rootView.findViewById(id);
            if (Dynamic == null) {
                break missingId;
            }

            id = R.id.anytime;
            TextView anytime = rootView.findViewById(id);
            if (anytime == null) {
                break missingId;
            }

            id = R.id.evening;
            TextView evening = rootView.findViewById(id);
            if (evening == null) {
                break missingId;
            }

            id = R.id.morning;
            TextView morning = rootView.findViewById(id);
            if (morning == null) {
                break missingId;
            }

            id = R.id.noon;
            TextView noon = rootView.findViewById(id);
            if (noon == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a LinearLayout, after all
            // lookups have already succeeded.
            return new HabitGridBinding((LinearLayout) rootView, Dynamic, anytime, evening, morning,
                    noon);
        }
        // The numeric id is converted to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

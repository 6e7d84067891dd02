/*
 * Binds the item_forecase24h layout, a ConstraintLayout root holding one PluginImageView and two
 * TextViews, into final fields. inflate builds the tree and delegates to bind. bind finds each
 * view by id and only then calls the private constructor, so a returned binding has every field
 * set.
 */
package com.valmelor.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.common.PluginImageView;
import com.valmelor.android.common.R;

public final class ItemForecase24hBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PluginImageView ivHourStatus;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvTemp;

    private ItemForecase24hBinding(@NonNull ConstraintLayout rootView,
            @NonNull PluginImageView ivHourStatus, @NonNull TextView tvHour,
            @NonNull TextView tvTemp) {
        this.rootView = rootView;
        this.ivHourStatus = ivHourStatus;
        this.tvHour = tvHour;
        this.tvTemp = tvTemp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForecase24hBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForecase24hBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here. Attaching happens
        // below and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_forecase24h, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForecase24hBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // id is reassigned before each lookup, in the order iv_hour_status, tv_hour, tv_temp, so
        // after a break it holds the first id not found.
        missingId: {
            id = R.id.iv_hour_status;
            PluginImageView ivHourStatus = rootView.findViewById(id);
            if (ivHourStatus == null) {
                break missingId;
            }

            id = R.id.tv_hour;
            TextView tvHour = rootView.findViewById(id);
            if (tvHour == null) {
                break missingId;
            }

            id = R.id.tv_temp;
            TextView tvTemp = rootView.findViewById(id);
            if (tvTemp == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
            return new ItemForecase24hBinding((ConstraintLayout) rootView, ivHourStatus, tvHour,
                    tvTemp);
        }
        // The NullPointerException message ends with the full resource name of the missing view,
        // such as package:id/tv_temp, which tells which lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}

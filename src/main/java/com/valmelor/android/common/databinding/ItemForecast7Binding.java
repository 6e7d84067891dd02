/*
 * Binds the item_forecast7 layout, a LinearLayout root with day and night PluginImageViews, a
 * TempChart and seven TextViews, into final public fields. Callers get a binding from inflate or,
 * for an already inflated row, straight from bind. Both paths end in one lookup pass that either
 * fills the private constructor or throws. Ids are matched exactly as declared, and this layout
 * mixes camelCase ids such as ivDay and tempChart with snake_case ones such as iv_night and
 * tv_aqi_levels. Any rename in the XML must change together with the R.id names used here.
 */
package com.valmelor.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.common.PluginImageView;
import com.valmelor.android.common.R;
import com.valmelor.android.common.TempChart;

public final class ItemForecast7Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PluginImageView ivDay;

    @NonNull
    public final PluginImageView ivNight;

    /**
     * A custom view type. findViewById is generic, so the view with id tempChart must really be a
     * TempChart, or the assignment in bind fails at runtime with a ClassCastException.
     */
    @NonNull
    public final TempChart tempChart;

    @NonNull
    public final TextView tvAqiLevels;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDayDesc;

    @NonNull
    public final TextView tvNightDesc;

    @NonNull
    public final TextView tvWeek;

    @NonNull
    public final TextView tvWind;

    @NonNull
    public final TextView tvWindScale;

    private ItemForecast7Binding(@NonNull LinearLayout rootView, @NonNull PluginImageView ivDay,
            @NonNull PluginImageView ivNight, @NonNull TempChart tempChart,
            @NonNull TextView tvAqiLevels, @NonNull TextView tvDate, @NonNull TextView tvDayDesc,
            @NonNull TextView tvNightDesc, @NonNull TextView tvWeek, @NonNull TextView tvWind,
            @NonNull TextView tvWindScale) {
        this.rootView = rootView;
        this.ivDay = ivDay;
        this.ivNight = ivNight;
        this.tempChart = tempChart;
        this.tvAqiLevels = tvAqiLevels;
        this.tvDate = tvDate;
        this.tvDayDesc = tvDayDesc;
        this.tvNightDesc = tvNightDesc;
        this.tvWeek = tvWeek;
        this.tvWind = tvWind;
        this.tvWindScale = tvWindScale;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForecast7Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the root is added to parent after inflation. With false, parent,
     * if non-null, only supplies layout params, and the caller attaches the row itself.
     */
    @NonNull
    public static ItemForecast7Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_forecast7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForecast7Binding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Ten lookups run in field order, and the first null breaks out with id still set to that
        // view's id, so later views are never searched. For example, a layout without tv_week
        // fails on R.id.tv_week even if tv_wind is also absent.
        missingId: {
            id = R.id.ivDay;
            PluginImageView ivDay = rootView.findViewById(id);
            if (ivDay == null) {
                break missingId;
            }

            id = R.id.iv_night;
            PluginImageView ivNight = rootView.findViewById(id);
            if (ivNight == null) {
                break missingId;
            }

            id = R.id.tempChart;
            TempChart tempChart = rootView.findViewById(id);
            if (tempChart == null) {
                break missingId;
            }

            id = R.id.tv_aqi_levels;
            TextView tvAqiLevels = rootView.findViewById(id);
            if (tvAqiLevels == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_day_desc;
            TextView tvDayDesc = rootView.findViewById(id);
            if (tvDayDesc == null) {
                break missingId;
            }

            id = R.id.tv_night_desc;
            TextView tvNightDesc = rootView.findViewById(id);
            if (tvNightDesc == null) {
                break missingId;
            }

            id = R.id.tv_week;
            TextView tvWeek = rootView.findViewById(id);
            if (tvWeek == null) {
                break missingId;
            }

            id = R.id.tv_wind;
            TextView tvWind = rootView.findViewById(id);
            if (tvWind == null) {
                break missingId;
            }

            id = R.id.tv_wind_scale;
            TextView tvWindScale = rootView.findViewById(id);
            if (tvWindScale == null) {
                break missingId;
            }

            // Reached only when all ten views were found; the root must be a LinearLayout for the
            // cast to succeed.
            return new ItemForecast7Binding((LinearLayout) rootView, ivDay, ivNight, tempChart,
                    tvAqiLevels, tvDate, tvDayDesc, tvNightDesc, tvWeek, tvWind, tvWindScale);
        }
        // The exception message is built by appending the full resource name, such as
        // package:id/tv_week, after the decoded prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}

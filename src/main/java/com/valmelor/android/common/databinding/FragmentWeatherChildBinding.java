/*
 * Holds typed references to the views of the fragment_weather_child layout, whose root is a
 * NestedScrollView, so callers read fields instead of calling findViewById. Both inflate overloads
 * build the view tree and hand it to bind. bind looks up each required view by id, wraps the six
 * included sub-layouts in their own binding classes, and passes everything to the private
 * constructor. All fields are final and set once there, so a binding always reflects the tree it
 * was bound to. If any view is absent, bind throws instead of returning a partial binding.
 */
package com.valmelor.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.common.PluginImageView;
import com.valmelor.android.common.R;

public final class FragmentWeatherChildBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which returns the same NestedScrollView that
     * bind received.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final FrameLayout flAdv1;

    @NonNull
    public final FrameLayout flAdv2;

    @NonNull
    public final FrameLayout flAdv3;

    @NonNull
    public final PluginImageView ivIcon;

    /**
     * The six layout* fields are child bindings. Each is built by calling the sub-layout's own
     * bind on the view found under this layout's id, so its views are reached through it, for
     * example layoutArticle.tvTitle.
     */
    @NonNull
    public final LayoutArticleBinding layoutArticle;

    @NonNull
    public final LayoutPerpetualCalendarBinding layoutCalendar;

    @NonNull
    public final LayoutHourForecastBinding layoutForecast24h;

    @NonNull
    public final LayoutForecast2dBinding layoutForecast2d;

    @NonNull
    public final LayoutForecast7dBinding layoutForecast7d;

    @NonNull
    public final LayoutLivingGuideBinding layoutGuide;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvMinMax;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvWarning;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded; it only
     * stores its arguments.
     */
    private FragmentWeatherChildBinding(@NonNull NestedScrollView rootView,
            @NonNull FrameLayout flAdv1, @NonNull FrameLayout flAdv2, @NonNull FrameLayout flAdv3,
            @NonNull PluginImageView ivIcon, @NonNull LayoutArticleBinding layoutArticle,
            @NonNull LayoutPerpetualCalendarBinding layoutCalendar,
            @NonNull LayoutHourForecastBinding layoutForecast24h,
            @NonNull LayoutForecast2dBinding layoutForecast2d,
            @NonNull LayoutForecast7dBinding layoutForecast7d,
            @NonNull LayoutLivingGuideBinding layoutGuide, @NonNull TextView tvDate,
            @NonNull TextView tvMinMax, @NonNull TextView tvTemperature, @NonNull TextView tvText,
            @NonNull TextView tvUnit, @NonNull TextView tvWarning) {
        this.rootView = rootView;
        this.flAdv1 = flAdv1;
        this.flAdv2 = flAdv2;
        this.flAdv3 = flAdv3;
        this.ivIcon = ivIcon;
        this.layoutArticle = layoutArticle;
        this.layoutCalendar = layoutCalendar;
        this.layoutForecast24h = layoutForecast24h;
        this.layoutForecast2d = layoutForecast2d;
        this.layoutForecast7d = layoutForecast7d;
        this.layoutGuide = layoutGuide;
        this.tvDate = tvDate;
        this.tvMinMax = tvMinMax;
        this.tvTemperature = tvTemperature;
        this.tvText = tvText;
        this.tvUnit = tvUnit;
        this.tvWarning = tvWarning;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWeatherChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWeatherChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view below lets the parent supply layout params for
        // the root while keeping the attach step explicit. attachToParent therefore needs a
        // non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_weather_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWeatherChildBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Every lookup sets id first, so a break leaves id naming the view that was missing. The
        // checks stop at the first miss, in the order written. For example, if fl_adv1 is present
        // but fl_adv2 is not, id ends as R.id.fl_adv2 and nothing after it is searched.
        missingId: {
            id = R.id.fl_adv1;
            FrameLayout flAdv1 = rootView.findViewById(id);
            if (flAdv1 == null) {
                break missingId;
            }

            id = R.id.fl_adv2;
            FrameLayout flAdv2 = rootView.findViewById(id);
            if (flAdv2 == null) {
                break missingId;
            }

            id = R.id.fl_adv3;
            FrameLayout flAdv3 = rootView.findViewById(id);
            if (flAdv3 == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            PluginImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layout_article;
            View layoutArticle = rootView.findViewById(id);
            if (layoutArticle == null) {
                break missingId;
            }
            // The nested bind runs at once. A view missing inside the article layout therefore
            // throws from that class, naming its own id, before the later views here are checked.
            LayoutArticleBinding binding_layoutArticle = LayoutArticleBinding.bind(layoutArticle);

            id = R.id.layout_calendar;
            View layoutCalendar = rootView.findViewById(id);
            if (layoutCalendar == null) {
                break missingId;
            }
            LayoutPerpetualCalendarBinding binding_layoutCalendar = LayoutPerpetualCalendarBinding.bind(layoutCalendar);

            id = R.id.layout_forecast_24h;
            View layoutForecast24h = rootView.findViewById(id);
            if (layoutForecast24h == null) {
                break missingId;
            }
            LayoutHourForecastBinding binding_layoutForecast24h = LayoutHourForecastBinding.bind(layoutForecast24h);

            id = R.id.layout_forecast_2d;
            View layoutForecast2d = rootView.findViewById(id);
            if (layoutForecast2d == null) {
                break missingId;
            }
            LayoutForecast2dBinding binding_layoutForecast2d = LayoutForecast2dBinding.bind(layoutForecast2d);

            id = R.id.layout_forecast_7d;
            View layoutForecast7d = rootView.findViewById(id);
            if (layoutForecast7d == null) {
                break missingId;
            }
            LayoutForecast7dBinding binding_layoutForecast7d = LayoutForecast7dBinding.bind(layoutForecast7d);

            id = R.id.layout_guide;
            View layoutGuide = rootView.findViewById(id);
            if (layoutGuide == null) {
                break missingId;
            }
            LayoutLivingGuideBinding binding_layoutGuide = LayoutLivingGuideBinding.bind(layoutGuide);

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_min_max;
            TextView tvMinMax = rootView.findViewById(id);
            if (tvMinMax == null) {
                break missingId;
            }

            id = R.id.tv_temperature;
            TextView tvTemperature = rootView.findViewById(id);
            if (tvTemperature == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = rootView.findViewById(id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tv_warning;
            TextView tvWarning = rootView.findViewById(id);
            if (tvWarning == null) {
                break missingId;
            }

            // The cast expects the root of the bound tree to be a NestedScrollView; any other root
            // type fails with a ClassCastException even when all ids were found.
            return new FragmentWeatherChildBinding((NestedScrollView) rootView, flAdv1, flAdv2,
                    flAdv3, ivIcon, binding_layoutArticle, binding_layoutCalendar,
                    binding_layoutForecast24h, binding_layoutForecast2d, binding_layoutForecast7d,
                    binding_layoutGuide, tvDate, tvMinMax, tvTemperature, tvText, tvUnit,
                    tvWarning);
        }
        // getResourceName gives the full name in the form package:id/entry, so the message tells
        // which view of which package was absent. This line is reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}

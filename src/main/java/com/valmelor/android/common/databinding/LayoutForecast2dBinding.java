/*
 * Binds the views of the two-day forecast layout to final fields, so callers reach them without
 * repeating lookups. Either inflate overload inflates the layout resource and hands the new root
 * to bind. bind looks up nine descendants by id in a fixed order and stops at the first one that
 * is absent. If all are found, it builds the holder through the private constructor. A missing
 * view ends in a NullPointerException carrying that view's resource name, and a root that is not a
 * RelativeLayout ends in a ClassCastException.
 */
package com.valmelor.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.common.PluginImageView;
import com.valmelor.android.common.R;

public final class LayoutForecast2dBinding implements ViewBinding {
  /**
   * Holds the same object that bind received; getRoot returns it so a caller can add or show the
   * whole layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final PluginImageView ivTodayStatus;

  @NonNull
  public final PluginImageView ivTomorrowStatus;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTodayMaxAndMin;

  @NonNull
  public final TextView tvTodayStatus;

  @NonNull
  public final TextView tvTomorrow;

  @NonNull
  public final TextView tvTomorrowMaxAndMin;

  @NonNull
  public final TextView tvTomorrowStatus;

  /**
   * Private, so every instance comes out of bind, which has already found each view it passes in.
   */
  private LayoutForecast2dBinding(@NonNull RelativeLayout rootView, @NonNull View dividingLine,
      @NonNull PluginImageView ivTodayStatus, @NonNull PluginImageView ivTomorrowStatus,
      @NonNull TextView tvToday, @NonNull TextView tvTodayMaxAndMin,
      @NonNull TextView tvTodayStatus, @NonNull TextView tvTomorrow,
      @NonNull TextView tvTomorrowMaxAndMin, @NonNull TextView tvTomorrowStatus) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.ivTodayStatus = ivTodayStatus;
    this.ivTomorrowStatus = ivTomorrowStatus;
    this.tvToday = tvToday;
    this.tvTodayMaxAndMin = tvTodayMaxAndMin;
    this.tvTodayStatus = tvTodayStatus;
    this.tvTomorrow = tvTomorrow;
    this.tvTomorrowMaxAndMin = tvTomorrowMaxAndMin;
    this.tvTomorrowStatus = tvTomorrowStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForecast2dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForecast2dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply matching layout params, while bind always
    // gets this layout's own root rather than the parent. When attachToParent is true, parent must
    // not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_forecast_2d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForecast2dBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id it tried, which skips
    // the return. Control reaches the constructor only when all nine views are found.
    missingId: {
      id = R.id.dividing_line;
      View dividingLine = rootView.findViewById(id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.iv_today_status;
      PluginImageView ivTodayStatus = rootView.findViewById(id);
      if (ivTodayStatus == null) {
        break missingId;
      }

      id = R.id.iv_tomorrow_status;
      PluginImageView ivTomorrowStatus = rootView.findViewById(id);
      if (ivTomorrowStatus == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_today_max_and_min;
      TextView tvTodayMaxAndMin = rootView.findViewById(id);
      if (tvTodayMaxAndMin == null) {
        break missingId;
      }

      id = R.id.tv_today_status;
      TextView tvTodayStatus = rootView.findViewById(id);
      if (tvTodayStatus == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow;
      TextView tvTomorrow = rootView.findViewById(id);
      if (tvTomorrow == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_max_and_min;
      TextView tvTomorrowMaxAndMin = rootView.findViewById(id);
      if (tvTomorrowMaxAndMin == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_status;
      TextView tvTomorrowStatus = rootView.findViewById(id);
      if (tvTomorrowStatus == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing view is reported before a wrong root type
      // would be.
      return new LayoutForecast2dBinding((RelativeLayout) rootView, dividingLine, ivTodayStatus,
          ivTomorrowStatus, tvToday, tvTodayMaxAndMin, tvTodayStatus, tvTomorrow,
          tvTomorrowMaxAndMin, tvTomorrowStatus);
    }
    // Example: if only iv_tomorrow_status is absent, id still holds R.id.iv_tomorrow_status here,
    // and getResourceName gives a name of the form package:id/iv_tomorrow_status.
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix decoded from the two byte arrays goes in front of that name; nothing here catches
    // the exception, so it reaches the caller of bind or inflate.
    throw new NullPointerException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
  }
}

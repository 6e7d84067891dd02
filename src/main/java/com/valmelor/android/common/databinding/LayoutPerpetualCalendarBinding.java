/*
 * Binds the perpetual-calendar layout, a ConstraintLayout root whose descendants include three
 * ImageViews, a constraintlayout Layer and eight TextViews. inflate inflates the layout resource
 * and passes the root to bind. bind looks up twelve descendants by id in order and stops at the
 * first one missing. Otherwise it passes them with the root to the private constructor. The root
 * also fills the layoutCalendar field, and a missing view ends in a NullPointerException carrying
 * its resource name.
 */
package com.valmelor.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.common.R;

public final class LayoutPerpetualCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFitting;

  @NonNull
  public final ImageView ivSolarTerm;

  @NonNull
  public final ImageView ivTaboo;

  /**
   * Layer is a constraintlayout helper that is itself a View, which is why findViewById can return
   * it like any other descendant.
   */
  @NonNull
  public final Layer layer;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout layoutCalendar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFitting;

  @NonNull
  public final TextView tvLunarCalendar;

  @NonNull
  public final TextView tvLunarYear;

  @NonNull
  public final TextView tvPzTaboo;

  @NonNull
  public final TextView tvSolarTerm;

  @NonNull
  public final TextView tvTaboo;

  @NonNull
  public final TextView tvWeek;

  private LayoutPerpetualCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFitting, @NonNull ImageView ivSolarTerm, @NonNull ImageView ivTaboo,
      @NonNull Layer layer, @NonNull ConstraintLayout layoutCalendar, @NonNull TextView tvDate,
      @NonNull TextView tvFitting, @NonNull TextView tvLunarCalendar, @NonNull TextView tvLunarYear,
      @NonNull TextView tvPzTaboo, @NonNull TextView tvSolarTerm, @NonNull TextView tvTaboo,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.ivFitting = ivFitting;
    this.ivSolarTerm = ivSolarTerm;
    this.ivTaboo = ivTaboo;
    this.layer = layer;
    this.layoutCalendar = layoutCalendar;
    this.tvDate = tvDate;
    this.tvFitting = tvFitting;
    this.tvLunarCalendar = tvLunarCalendar;
    this.tvLunarYear = tvLunarYear;
    this.tvPzTaboo = tvPzTaboo;
    this.tvSolarTerm = tvSolarTerm;
    this.tvTaboo = tvTaboo;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpetualCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerpetualCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets bind receive this layout's root; a true attachToParent needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_perpetual_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerpetualCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out here with id set to the id that failed, so the constructor is
    // reached only when all twelve lookups succeed.
    missingId: {
      id = R.id.iv_fitting;
      ImageView ivFitting = rootView.findViewById(id);
      if (ivFitting == null) {
        break missingId;
      }

      id = R.id.iv_solar_term;
      ImageView ivSolarTerm = rootView.findViewById(id);
      if (ivSolarTerm == null) {
        break missingId;
      }

      id = R.id.iv_taboo;
      ImageView ivTaboo = rootView.findViewById(id);
      if (ivTaboo == null) {
        break missingId;
      }

      id = R.id.layer;
      // findViewById returns the type asked for by the assignment, so a view with this id that is
      // not a Layer throws ClassCastException here instead of breaking out.
      Layer layer = rootView.findViewById(id);
      if (layer == null) {
        break missingId;
      }

      // This cast comes after four lookups and before tv_date, so a root of another type fails
      // only once iv_fitting through layer have been found.
      ConstraintLayout layoutCalendar = (ConstraintLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_fitting;
      TextView tvFitting = rootView.findViewById(id);
      if (tvFitting == null) {
        break missingId;
      }

      id = R.id.tv_lunar_calendar;
      TextView tvLunarCalendar = rootView.findViewById(id);
      if (tvLunarCalendar == null) {
        break missingId;
      }

      id = R.id.tv_lunar_year;
      TextView tvLunarYear = rootView.findViewById(id);
      if (tvLunarYear == null) {
        break missingId;
      }

      id = R.id.tv_pz_taboo;
      TextView tvPzTaboo = rootView.findViewById(id);
      if (tvPzTaboo == null) {
        break missingId;
      }

      id = R.id.tv_solar_term;
      TextView tvSolarTerm = rootView.findViewById(id);
      if (tvSolarTerm == null) {
        break missingId;
      }

      id = R.id.tv_taboo;
      TextView tvTaboo = rootView.findViewById(id);
      if (tvTaboo == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      return new LayoutPerpetualCalendarBinding((ConstraintLayout) rootView, ivFitting, ivSolarTerm,
          ivTaboo, layer, layoutCalendar, tvDate, tvFitting, tvLunarCalendar, tvLunarYear,
          tvPzTaboo, tvSolarTerm, tvTaboo, tvWeek);
    }
    // Example: tv_week is looked up last, so if only it is absent, eleven lookups pass and id
    // holds R.id.tv_week, giving a name of the form package:id/tv_week.
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix decoded from the two byte arrays is joined before that name, and the exception
    // reaches the caller of bind or inflate.
    throw new NullPointerException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
  }
}

/*
 * Binds the living-guide layout, a RelativeLayout root whose descendants include eight pairs of
 * TextViews such as humidity and humidityBrief, a tvGuide TextView and two RelativeLayout
 * containers. inflate inflates the layout resource and hands its root to bind. bind looks up
 * nineteen descendants by id in a fixed order and stops at the first absent one. Otherwise it
 * passes those views, the root and the root again as layoutGuide to the private constructor. The
 * holder keeps only final references and does no lookup after construction.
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
import com.valmelor.android.common.R;

public final class LayoutLivingGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bodyTem;

  @NonNull
  public final TextView bodyTemBrief;

  @NonNull
  public final TextView carWash;

  @NonNull
  public final TextView carWashBrief;

  @NonNull
  public final TextView dressing;

  @NonNull
  public final TextView dressingBrief;

  @NonNull
  public final TextView exercise;

  @NonNull
  public final TextView exerciseBrief;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final TextView humidityBrief;

  /**
   * Same object as rootView: bind fills this field by casting the root, not through findViewById.
   */
  @NonNull
  public final RelativeLayout layoutGuide;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView uv;

  @NonNull
  public final TextView uvBrief;

  @NonNull
  public final TextView waterVolume;

  @NonNull
  public final TextView waterVolumeBrief;

  @NonNull
  public final TextView wind;

  @NonNull
  public final TextView windBrief;

  /**
   * Argument order must match the call in bind position by position. Most parameters share the
   * type TextView, so swapping two would still compile but would bind the wrong view to a field.
   */
  private LayoutLivingGuideBinding(@NonNull RelativeLayout rootView, @NonNull TextView bodyTem,
      @NonNull TextView bodyTemBrief, @NonNull TextView carWash, @NonNull TextView carWashBrief,
      @NonNull TextView dressing, @NonNull TextView dressingBrief, @NonNull TextView exercise,
      @NonNull TextView exerciseBrief, @NonNull TextView humidity, @NonNull TextView humidityBrief,
      @NonNull RelativeLayout layoutGuide, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight, @NonNull TextView tvGuide, @NonNull TextView uv,
      @NonNull TextView uvBrief, @NonNull TextView waterVolume,
      @NonNull TextView waterVolumeBrief, @NonNull TextView wind, @NonNull TextView windBrief) {
    this.rootView = rootView;
    this.bodyTem = bodyTem;
    this.bodyTemBrief = bodyTemBrief;
    this.carWash = carWash;
    this.carWashBrief = carWashBrief;
    this.dressing = dressing;
    this.dressingBrief = dressingBrief;
    this.exercise = exercise;
    this.exerciseBrief = exerciseBrief;
    this.humidity = humidity;
    this.humidityBrief = humidityBrief;
    this.layoutGuide = layoutGuide;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.tvGuide = tvGuide;
    this.uv = uv;
    this.uvBrief = uvBrief;
    this.waterVolume = waterVolume;
    this.waterVolumeBrief = waterVolumeBrief;
    this.wind = wind;
    this.windBrief = windBrief;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps bind working on this layout's root; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_living_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivingGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still holding the id that failed, which skips the
    // constructor; all nineteen lookups must succeed to reach the return.
    missingId: {
      id = R.id.body_tem;
      TextView bodyTem = rootView.findViewById(id);
      if (bodyTem == null) {
        break missingId;
      }

      id = R.id.body_tem_brief;
      TextView bodyTemBrief = rootView.findViewById(id);
      if (bodyTemBrief == null) {
        break missingId;
      }

      id = R.id.car_wash;
      TextView carWash = rootView.findViewById(id);
      if (carWash == null) {
        break missingId;
      }

      id = R.id.car_wash_brief;
      TextView carWashBrief = rootView.findViewById(id);
      if (carWashBrief == null) {
        break missingId;
      }

      id = R.id.dressing;
      TextView dressing = rootView.findViewById(id);
      if (dressing == null) {
        break missingId;
      }

      id = R.id.dressing_brief;
      TextView dressingBrief = rootView.findViewById(id);
      if (dressingBrief == null) {
        break missingId;
      }

      id = R.id.exercise;
      TextView exercise = rootView.findViewById(id);
      if (exercise == null) {
        break missingId;
      }

      id = R.id.exercise_brief;
      TextView exerciseBrief = rootView.findViewById(id);
      if (exerciseBrief == null) {
        break missingId;
      }

      id = R.id.humidity;
      TextView humidity = rootView.findViewById(id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.humidity_brief;
      TextView humidityBrief = rootView.findViewById(id);
      if (humidityBrief == null) {
        break missingId;
      }

      // This cast sits between the humidity_brief and rl_left lookups. A root that is not a
      // RelativeLayout therefore throws ClassCastException after ten successful lookups and before
      // the other nine are tried.
      RelativeLayout layoutGuide = (RelativeLayout) rootView;

      id = R.id.rl_left;
      RelativeLayout rlLeft = rootView.findViewById(id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.uv;
      TextView uv = rootView.findViewById(id);
      if (uv == null) {
        break missingId;
      }

      id = R.id.uv_brief;
      TextView uvBrief = rootView.findViewById(id);
      if (uvBrief == null) {
        break missingId;
      }

      id = R.id.water_volume;
      TextView waterVolume = rootView.findViewById(id);
      if (waterVolume == null) {
        break missingId;
      }

      id = R.id.water_volume_brief;
      TextView waterVolumeBrief = rootView.findViewById(id);
      if (waterVolumeBrief == null) {
        break missingId;
      }

      id = R.id.wind;
      TextView wind = rootView.findViewById(id);
      if (wind == null) {
        break missingId;
      }

      id = R.id.wind_brief;
      TextView windBrief = rootView.findViewById(id);
      if (windBrief == null) {
        break missingId;
      }

      // The cast root and layoutGuide are the same view, so getRoot() and layoutGuide return one
      // object.
      return new LayoutLivingGuideBinding((RelativeLayout) rootView, bodyTem, bodyTemBrief, carWash,
          carWashBrief, dressing, dressingBrief, exercise, exerciseBrief, humidity, humidityBrief,
          layoutGuide, rlLeft, rlRight, tvGuide, uv, uvBrief, waterVolume, waterVolumeBrief, wind,
          windBrief);
    }
    // Example: if wind is found but wind_brief is not, the last value assigned to id was
    // R.id.wind_brief, so the message ends with a name of the form package:id/wind_brief.
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix decoded from the two byte arrays goes before the name; the exception is not
    // caught here and reaches whoever called bind or inflate.
    throw new NullPointerException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
  }
}

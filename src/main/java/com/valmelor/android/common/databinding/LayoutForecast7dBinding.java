/*
 * Binds the seven-day forecast layout, whose root is a LinearLayout that holds a RecyclerView.
 * inflate inflates the layout resource and passes its root to bind. bind finds the RecyclerView by
 * id and builds the holder, or throws a NullPointerException naming the missing id.
 */
package com.valmelor.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.common.R;

public final class LayoutForecast7dBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind fills this field by casting the root instead of looking
   * it up.
   */
  @NonNull
  public final LinearLayout layout7day;

  @NonNull
  public final RecyclerView rvForecast7;

  private LayoutForecast7dBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout7day, @NonNull RecyclerView rvForecast7) {
    this.rootView = rootView;
    this.layout7day = layout7day;
    this.rvForecast7 = rvForecast7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForecast7dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForecast7dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets bind receive this layout's root. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.layout_forecast_7d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForecast7dBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before the RecyclerView is checked.
      LinearLayout layout7day = (LinearLayout) rootView;

      id = R.id.rv_forecast7;
      RecyclerView rvForecast7 = rootView.findViewById(id);
      if (rvForecast7 == null) {
        break missingId;
      }

      return new LayoutForecast7dBinding((LinearLayout) rootView, layout7day, rvForecast7);
    }
    // rv_forecast7 is the only lookup that can fail, so id always holds R.id.rv_forecast7 when
    // this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
  }
}

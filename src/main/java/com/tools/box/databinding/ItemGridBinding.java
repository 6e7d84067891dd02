/*
 * Binds the grid item layout. inflate builds R.layout.item_grid and passes it to bind, which finds
 * a LinearLayout, an ImageView and a TextView by id and wraps them with the root. Lookups run in
 * field order, and the first missing one ends binding with a NullPointerException naming that id.
 * Callers therefore get all four views or none.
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

public final class ItemGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bkView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView tvView;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private ItemGridBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bkView,
      @NonNull ImageView imgView, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.bkView = bkView;
    this.imgView = imgView;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the view is added below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bk_view;
      LinearLayout bkView = rootView.findViewById(id);
      if (bkView == null) {
        break missingId;
      }

      // Reached only once bk_view was found, so a layout missing both bk_view and img_view reports
      // bk_view.
      id = R.id.img_view;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = rootView.findViewById(id);
      if (tvView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A missing child is therefore
      // reported before a root of the wrong type could raise ClassCastException.
      return new ItemGridBinding((LinearLayout) rootView, bkView, imgView, tvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

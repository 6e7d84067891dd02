/*
 * Wraps the activity_start layout and holds typed references to its button, grid, inner constraint
 * layout and two text views. Both inflate overloads end in bind. bind looks up each required child
 * by ID in a fixed order and builds the binding only when all five are found. The first view that
 * is absent stops the lookup with a NullPointerException naming that ID's resource. The root
 * itself is cast to ConstraintLayout, so the layout's top element must be one.
 */
package com.tools.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tools.box.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private ActivityStartBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull GridView gridView, @NonNull ConstraintLayout topView, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.gridView = gridView;
    this.topView = topView;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout_* XML attributes into
    // layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, which
    // is what bind needs. Attaching is done by hand below, so a true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call while id still
    // holds the ID that was not found, so one shared error path can report it.
    missingId: {
      id = R.id.btn_ok;
      // A view with this ID but of another class fails the cast with ClassCastException instead of
      // reaching the missing-ID path.
      Button btnOk = (Button) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = (GridView) rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = (ConstraintLayout) rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      return new ActivityStartBinding((ConstraintLayout) rootView, btnOk, gridView, topView, tv1,
          tv2);
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

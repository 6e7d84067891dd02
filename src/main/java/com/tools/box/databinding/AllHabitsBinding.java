/*
 * Gives typed access to the all_habits layout, whose root is a FrameLayout holding a grid and a
 * text view. inflate creates the view tree and hands it to bind. bind finds both children by ID
 * and fails with a NullPointerException naming the first one that is absent.
 */
package com.tools.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tools.box.R;

public final class AllHabitsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Despite its name this is a GridView; the cast in bind needs the view under this ID to be a
   * GridView or a subclass of it.
   */
  @NonNull
  public final GridView ListView0;

  @NonNull
  public final TextView emptyTv;

  private AllHabitsBinding(@NonNull FrameLayout rootView, @NonNull GridView ListView0,
      @NonNull TextView emptyTv) {
    this.rootView = rootView;
    this.ListView0 = ListView0;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllHabitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllHabitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.all_habits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllHabitsBinding bind(@NonNull View rootView) {
    int id;
    // The grid is looked up first, so when both views are missing, only the grid's ID appears in
    // the exception.
    missingId: {
      id = R.id.ListView0;
      GridView ListView0 = (GridView) rootView.findViewById(id);
      if (ListView0 == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = (TextView) rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      // Casting the root to FrameLayout makes getRoot return that type; another root class throws
      // ClassCastException here.
      return new AllHabitsBinding((FrameLayout) rootView, ListView0, emptyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

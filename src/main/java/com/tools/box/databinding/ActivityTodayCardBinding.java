/*
 * Binds the activity_today_card layout to nine typed child references: a nested constraint layout,
 * two image views, five text views and an AndroidX Toolbar. Inflation always goes through bind.
 * bind checks the children in declaration order and returns a binding only if every lookup
 * succeeds. Otherwise it throws a NullPointerException carrying the resource name of the first
 * absent ID, so later IDs are never checked once one is missing. The root view is kept separately
 * and is returned by getRoot.
 */
package com.tools.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tools.box.R;

public final class ActivityTodayCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView9;

  /**
   * Typed as the AppCompat Toolbar, so the layout must use that widget class; a platform Toolbar
   * under this ID would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar4;

  private ActivityTodayCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull TextView textView, @NonNull TextView textView20,
      @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView9,
      @NonNull Toolbar toolbar4) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.textView = textView;
    this.textView20 = textView20;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView9 = textView9;
    this.toolbar4 = toolbar4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodayCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree; the caller adds getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params can be generated from it.
    // attachToParent is handled separately so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.activity_today_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodayCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so when a break leaves the block, id names the
    // view that was missing. For example, if textView22 is absent, the exception reports
    // textView22 even though textView and textView20 were found.
    missingId: {
      id = R.id.constraintLayout5;
      // findViewById searches rootView and its descendants, so a match may sit at any depth, not
      // only among direct children.
      ConstraintLayout constraintLayout5 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = (TextView) rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = (TextView) rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = (TextView) rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.toolbar4;
      Toolbar toolbar4 = (Toolbar) rootView.findViewById(id);
      if (toolbar4 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so bind on a view whose top element is another
      // class fails with ClassCastException after all lookups pass.
      return new ActivityTodayCardBinding((ConstraintLayout) rootView, constraintLayout5, imageView4,
          imageView5, textView, textView20, textView22, textView23, textView9, toolbar4);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no entry, so the message
    // needs a real resource ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

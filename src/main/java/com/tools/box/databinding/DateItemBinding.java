/*
 * Binds the date_item layout, a ConstraintLayout with two image views and one text view. inflate
 * produces the view tree and passes it to bind. bind resolves each child by ID in turn and returns
 * a binding holding all three. Only if one is missing does it throw a NullPointerException with
 * that ID's resource name. The fields are final and set once in the private constructor, so a
 * binding always refers to the same views.
 */
package com.tools.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tools.box.R;

public final class DateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBackDate;

  @NonNull
  public final ImageView imageSignPoint;

  @NonNull
  public final TextView textViewDate;

  private DateItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBackDate,
      @NonNull ImageView imageSignPoint, @NonNull TextView textViewDate) {
    this.rootView = rootView;
    this.imageBackDate = imageBackDate;
    this.imageSignPoint = imageSignPoint;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container; the view that adopts
    // it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root instead of the parent keeps bind working on this layout's own
    // tree whether or not it is attached.
    View root = inflater.inflate(R.layout.date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateItemBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup returns null, the break skips the constructor and lands on the error path with
    // id set to that view's ID.
    missingId: {
      id = R.id.image_back_date;
      ImageView imageBackDate = (ImageView) rootView.findViewById(id);
      if (imageBackDate == null) {
        break missingId;
      }

      id = R.id.image_sign_point;
      ImageView imageSignPoint = (ImageView) rootView.findViewById(id);
      if (imageSignPoint == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = (TextView) rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      // The cast to ConstraintLayout means the layout's top element must be that class for getRoot
      // to return it.
      return new DateItemBinding((ConstraintLayout) rootView, imageBackDate, imageSignPoint,
          textViewDate);
    }
    // Builds the readable resource name of the missing ID so the exception tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

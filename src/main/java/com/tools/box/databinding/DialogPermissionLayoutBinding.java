/*
 * Wraps the dialog_permission_layout layout, a LinearLayout with three text views: agreen,
 * not_agreen and titleTv. Each inflate call produces the view tree and passes it to bind. bind
 * finds the three views in that order and returns a binding only when all exist. If one is absent,
 * bind throws a NullPointerException naming that ID.
 */
package com.tools.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tools.box.R;

public final class DialogPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreen;

  @NonNull
  public final TextView notAgreen;

  @NonNull
  public final TextView titleTv;

  private DialogPermissionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView agreen,
      @NonNull TextView notAgreen, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.agreen = agreen;
    this.notAgreen = notAgreen;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so any layout params must be set by whatever later
    // hosts it, such as a dialog window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so that root is the layout's top view; when attachToParent
    // is true, it is added to the parent by hand below.
    View root = inflater.inflate(R.layout.dialog_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all three lookups one exit. id is left holding the ID whose lookup
    // failed, and the code after the block reports it.
    missingId: {
      id = R.id.agreen;
      TextView agreen = (TextView) rootView.findViewById(id);
      if (agreen == null) {
        break missingId;
      }

      id = R.id.not_agreen;
      TextView notAgreen = (TextView) rootView.findViewById(id);
      if (notAgreen == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must use one at the top for getRoot to
      // work.
      return new DialogPermissionLayoutBinding((LinearLayout) rootView, agreen, notAgreen, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

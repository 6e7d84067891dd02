/*
 * Binds the ad_tip layout, whose root is itself the TextView, so no child lookup is needed: bind
 * casts the root and stores it both as the root and as tipView.
 */
package com.valmelor.android.base_api_keep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.base_api_keep.DecodeHelper;
import com.valmelor.android.base_api_keep.R;

public final class AdTipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tipView;

  private AdTipBinding(@NonNull TextView rootView, @NonNull TextView tipView) {
    this.rootView = rootView;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only sets layout params at this point; adding the view afterwards
    // requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.ad_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdTipBinding bind(@NonNull View rootView) {
    // Only a null root is rejected here; a root of another type fails in the cast below with a
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException(DecodeHelper.decode(new byte[]{}, new byte[]{}));
    }

    TextView tipView = (TextView) rootView;

    return new AdTipBinding((TextView) rootView, tipView);
  }
}

/*
 * Abstract binding for layout_welcom_fragment that exposes its adContenaer FrameLayout; inflate
 * and bind go through DataBindingUtil, which returns the concrete binding class for the layout.
 */
package com.valmelor.android.base_api_keep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmelor.android.base_api_keep.R;

public abstract class LayoutWelcomFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContenaer;

  protected LayoutWelcomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContenaer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContenaer = adContenaer;
  }

  @NonNull
  public static LayoutWelcomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return DataBindingUtil.inflate(inflater, R.layout.layout_welcom_fragment, root, attachToRoot);
  }

  public static LayoutWelcomFragmentBinding bind(@NonNull View view) {
    // If the view is already bound, DataBindingUtil returns that binding instead of making
    // another.
    return DataBindingUtil.bind(view);
  }
}

/*
 * Declares the data-binding type for the fragment_fenbei layout: a text view plus the binding of
 * an included progress layout. Inflate and bind calls are routed by layout ID through
 * ViewDataBinding's static helpers. That routing lets the mapper create the concrete subclass that
 * supplies both fields. The overloads without a component argument fill in DataBindingUtil's
 * default component.
 */
package com.tools.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.box.R;

public abstract class FragmentFenbeiBinding extends ViewDataBinding {
  @NonNull
  public final TextView premissTipsView;

  /**
   * Holds the nested binding for the included layout, so its views are reached as
   * progressLayout.myCpb and so on rather than directly on this class.
   */
  @NonNull
  public final FenbeiProgressLayoutBinding progressLayout;

  protected FragmentFenbeiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView premissTipsView, FenbeiProgressLayoutBinding progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.premissTipsView = premissTipsView;
    this.progressLayout = progressLayout;
    // Registers this binding as the container of the included one, so the nested binding's rebinds
    // run through this parent rather than on their own.
    setContainedBinding(this.progressLayout);
  }

  @NonNull
  public static FragmentFenbeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFenbeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached; the caller attaches the result, for example by returning getRoot() from a
    // fragment.
    return ViewDataBinding.<FragmentFenbeiBinding>inflateInternal(inflater, R.layout.fragment_fenbei, null, false, component);
  }

  @NonNull
  public static FragmentFenbeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFenbeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, which must then be non-null.
    return ViewDataBinding.<FragmentFenbeiBinding>inflateInternal(inflater, R.layout.fragment_fenbei, root, attachToRoot, component);
  }

  public static FragmentFenbeiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFenbeiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning this type for fragment_fenbei. Binding a tree from
    // another layout does not produce this type.
    return (FragmentFenbeiBinding)bind(component, view, R.layout.fragment_fenbei);
  }
}

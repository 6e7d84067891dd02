/*
 * Declares the data-binding type for the fenbei_progress_layout layout, with final references to a
 * needle image, a CircleProgressBar, a relative layout and nine text views. All inflate and bind
 * entry points go to ViewDataBinding's static inflateInternal or bind, keyed by
 * R.layout.fenbei_progress_layout. The data binding mapper uses that key to create the concrete
 * subclass that fills these fields. The overloads without a component argument use
 * DataBindingUtil's default component. The class is abstract, so instances come only from those
 * factory calls.
 */
package com.tools.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.tools.box.R;

public abstract class FenbeiProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewNeedle;

  /**
   * CircleProgressBar comes from the dinuscxj progressbar library, so that dependency must be on
   * the classpath for this layout to inflate.
   */
  @NonNull
  public final CircleProgressBar myCpb;

  @NonNull
  public final RelativeLayout relativeLayoutGaugeCurrentDb;

  @NonNull
  public final TextView textView0CPB;

  @NonNull
  public final TextView textView100CPB;

  @NonNull
  public final TextView textView20CPB;

  @NonNull
  public final TextView textView30CPB;

  @NonNull
  public final TextView textView50CPB;

  @NonNull
  public final TextView textView60CPB;

  @NonNull
  public final TextView textView70CPB;

  @NonNull
  public final TextView textView90CPB;

  @NonNull
  public final TextView textViewCurrentDbCPB;

  protected FenbeiProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewNeedle, CircleProgressBar myCpb,
      RelativeLayout relativeLayoutGaugeCurrentDb, TextView textView0CPB, TextView textView100CPB,
      TextView textView20CPB, TextView textView30CPB, TextView textView50CPB,
      TextView textView60CPB, TextView textView70CPB, TextView textView90CPB,
      TextView textViewCurrentDbCPB) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track; the
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewNeedle = imageViewNeedle;
    this.myCpb = myCpb;
    this.relativeLayoutGaugeCurrentDb = relativeLayoutGaugeCurrentDb;
    this.textView0CPB = textView0CPB;
    this.textView100CPB = textView100CPB;
    this.textView20CPB = textView20CPB;
    this.textView30CPB = textView30CPB;
    this.textView50CPB = textView50CPB;
    this.textView60CPB = textView60CPB;
    this.textView70CPB = textView70CPB;
    this.textView90CPB = textView90CPB;
    this.textViewCurrentDbCPB = textViewCurrentDbCPB;
  }

  @NonNull
  public static FenbeiProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null unless the app has installed one
    // through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FenbeiProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach; the mapper then creates the concrete binding for this
    // layout ID.
    return ViewDataBinding.<FenbeiProgressLayoutBinding>inflateInternal(inflater, R.layout.fenbei_progress_layout, null, false, component);
  }

  @NonNull
  public static FenbeiProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the component overload, with the default component filled in so most callers need
    // not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FenbeiProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through; when attachToRoot is true, the root must be
    // non-null.
    return ViewDataBinding.<FenbeiProgressLayoutBinding>inflateInternal(inflater, R.layout.fenbei_progress_layout, root, attachToRoot, component);
  }

  public static FenbeiProgressLayoutBinding bind(@NonNull View view) {
    // Binds a view tree that already exists, for example one inflated elsewhere from this layout,
    // using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FenbeiProgressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind looks the layout ID up in the mapper. The cast assumes
    // the mapper returns this type for fenbei_progress_layout.
    return (FenbeiProgressLayoutBinding)bind(component, view, R.layout.fenbei_progress_layout);
  }
}

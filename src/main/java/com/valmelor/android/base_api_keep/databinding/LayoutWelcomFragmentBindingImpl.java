/*
 * Concrete binding for the welcome fragment layout. mapBindings fills a two-slot array with the
 * root at index 0 and the view with id ad_contenaer at index 1, as sViewsWithIds says, and the
 * constructors cast both to FrameLayout. The layout has no variables or observed fields, so
 * executeBindings only clears the dirty flags.
 */
package com.valmelor.android.base_api_keep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valmelor.android.base_api_keep.R;

public class LayoutWelcomFragmentBindingImpl extends LayoutWelcomFragmentBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ad_contenaer, 1);
  }

  @NonNull
  private final FrameLayout mboundView0;
  /**
   * All bits start set, so hasPendingBindings reports true even before invalidateAll narrows the
   * flags to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutWelcomFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutWelcomFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // False tells the caller that no variable id belongs to this layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}

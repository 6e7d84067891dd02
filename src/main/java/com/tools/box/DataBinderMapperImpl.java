/*
 * Resolves binding classes for the two data-binding layouts of this module. getDataBinder turns a
 * layout resource id into a local constant through layoutIdMap, checks the root view's tag and
 * constructs FenbeiProgressLayoutBindingImpl or FragmentFenbeiBindingImpl. getLayoutId runs the
 * other way, from tag to resource id. collectDependencies adds the base adapters mapper so that
 * its layouts resolve as well.
 */
package com.tools.box;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tools.box.databinding.FenbeiProgressLayoutBindingImpl;
import com.tools.box.databinding.FragmentFenbeiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the data-binding layouts of com.tools.box (the decibel meter's) to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stands for a
   * layout this mapper does not know.
   */
  private final static int LAYOUT_FENBEIPROGRESSLAYOUT = 1;

  private final static int LAYOUT_FRAGMENTFENBEI = 2;

  private final static SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.fenbei_progress_layout, LAYOUT_FENBEIPROGRESSLAYOUT);
    layoutIdMap.put(R.layout.fragment_fenbei, LAYOUT_FRAGMENTFENBEI);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from elsewhere maps to 0 and falls through to the final null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FENBEIPROGRESSLAYOUT: {
          // Only this exact tag string is accepted; a root carrying any other tag throws
          // IllegalArgumentException rather than returning null.
          if ("layout/fenbei_progress_layout_0".equals(tag)) {
            return new FenbeiProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fenbei_progress_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFENBEI: {
          if ("layout/fragment_fenbei_0".equals(tag)) {
            return new FragmentFenbeiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fenbei is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * No case here builds a binding from several root views, so the method returns null, after
   * throwing only if a known layout's first view lacks a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example the tag layout/fragment_fenbei_0 gives R.layout.fragment_fenbei, and an unknown
    // tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, _all; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The lookup tables sit in nested classes, so their static blocks run only when a lookup first
   * touches them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(BR._all, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fenbei_progress_layout_0", R.layout.fenbei_progress_layout);
      sKeys.put("layout/fragment_fenbei_0", R.layout.fragment_fenbei);
    }
  }
}

/*
 * Maps this module's only data-binding layout, the welcome fragment, to its binding class and
 * chains to the mappers of four other modules. A layout resource id is first turned into a local
 * id through layoutIdMap. getDataBinder then checks the root view's tag before it creates
 * LayoutWelcomFragmentBindingImpl. Tag strings map back to layout ids through LayoutIdMap, and
 * binding resource ids map to names through BrIdNames.
 */
package com.valmelor.android.base_api_keep;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmelor.android.base_api_keep.databinding.LayoutWelcomFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, and the binders
   * treat 0 as no match.
   */
  private final static int WELCOME_FRAGMENT_LAYOUT_ID = 1;

  private final static SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.layout_welcom_fragment, WELCOME_FRAGMENT_LAYOUT_ID);
  }

  /**
   * These four mappers are returned so that layouts this mapper does not know can be looked up in
   * them as well.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valmelor.android.ad_api.AdDataBinderMapper());
    result.add(new com.valmelor.android.common.AppDataBinderMapper());
    result.add(new com.valmelor.base_api_plugin.PluginBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag throws instead of returning null, because the switch below needs the tag to
      // choose a binding.
      if(tag == null) {
        throw new RuntimeException(DecodeHelper.decode(new byte[]{}, new byte[]{}));
      }
      switch(localizedLayoutId) {
        case  WELCOME_FRAGMENT_LAYOUT_ID: {
          // Only a tag equal to the expected string produces a binding. Any other tag throws, with
          // the tag appended to the message.
          if(DecodeHelper.decode(new byte[]{}, new byte[]{}).equals(tag)) {
            return new LayoutWelcomFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DecodeHelper.decode(new byte[]{}, new byte[]{}) + tag);
        }
      }
    }
    // Reached for any layout id that is not in layoutIdMap, because its lookup returns 0 and the
    // block above is skipped.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag gives 0, the same result as an unknown tag.
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0 has a name. For any other id, SparseArray.get returns null.
    String tmpVal = BrIdNames.names.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. Past the tag check, this form also
    // returns null, even for the welcome layout.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(DecodeHelper.decode(new byte[]{}, new byte[]{}));
      }
    }
    return null;
  }

  private static class LayoutIdMap {
    final static HashMap<String, Integer> layoutIds;
    static {
      layoutIds = new HashMap<String, Integer>(1);
      layoutIds.put(DecodeHelper.decode(new byte[]{}, new byte[]{}), R.layout.layout_welcom_fragment);
    }
  }

  private static class BrIdNames {
    final static SparseArray<String> names;
    static {
      names = new SparseArray<>(1);
      names.put(0, DecodeHelper.decode(new byte[]{}, new byte[]{}));
    }
  }
}

/*
 * Connects this module to AndroidX data binding. The framework asks it for a binding for a layout
 * id, for a layout id for a tag string, and for the name of a binding resource id.
 * collectDependencies hands back the mappers of other modules so that lookups can also be tried
 * against them. Layout ids are checked against a sparse table. Tags and names come from maps in
 * nested holder classes.
 */
package com.valmelor.android.ad_api;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.valmelor.base_api_plugin.PluginBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdDataBinderMapper extends DataBinderMapper {
    private static final SparseIntArray bindingIds = new SparseIntArray(0);

    public AdDataBinderMapper() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for a missing key, so any layout id without a positive entry
        // returns null here.
        if (bindingIds.get(layoutId) <= 0) {
            return null;
        }

        // A registered layout whose root view has no tag raises an exception instead of returning
        // null.
        if (view.getTag() == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // For multi-root layouts only the first view's tag is checked; a null or empty array skips
        // the check.
        if (views != null && views.length != 0 && bindingIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0 directly; an unknown tag also ends at 0 through the null
        // check below.
        if (tag == null) {
            return 0;
        }

        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for any id without a name; only id 0 is filled.
        return InnerBrLookup.brNames.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new DataBinderMapperImpl());
        result.add(new com.valmelor.android.common.AppDataBinderMapper());
        result.add(new PluginBinderMapper());
        return result;
    }

    /**
     * Holder class, so the table and its decoded entry are built only when convertBrIdToString
     * first touches it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            brNames.put(0, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }
}

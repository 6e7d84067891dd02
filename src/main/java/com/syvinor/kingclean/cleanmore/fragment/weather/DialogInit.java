package com.syvinor.kingclean.cleanmore.fragment.weather;

import androidx.viewbinding.ViewBinding;

/** The steps a binding dialog runs: make its binding, set up its views, then its events. */
public interface DialogInit<T extends ViewBinding> {
    T bindView();

    void initView();

    void initEvent();
}

/*
 * Base for dialog fragments whose content comes from a ViewBinding and whose window is positioned
 * by gravity and sized as fractions of the display. Subclasses supply bindView, initView and
 * initEvent through DialogInit. onCreateView takes its root view from bindView, then onViewCreated
 * sizes the window before calling initView and then initEvent.
 */
package com.valmelor.android.weather.request;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.syvinor.kingclean.cleanmore.fragment.weather.DialogInit;

public abstract class BaseDialogFragment<T extends ViewBinding> extends DialogFragment implements DialogInit<T> {
    protected T binding;
    protected int gravity = Gravity.CENTER;
    /**
     * A ratio of 0 means wrap content; the constructor leaves a ratio at 0 when it is given one
     * above 1.
     */
    private float widthRatio = 0, heightRatio = 0;

    public BaseDialogFragment() {
        this(Gravity.CENTER);
    }

    public BaseDialogFragment(int gravity) {
        this(gravity, 0, 0);
    }

    public BaseDialogFragment(float widthRatio, float heightRatio) {
        this(Gravity.CENTER, widthRatio, heightRatio);
    }

    public BaseDialogFragment(int gravity, float widthRatio, float heightRatio) {
        this.gravity = gravity;
        // For example, 1.5 is dropped and the width wraps content; a negative ratio is kept, but
        // it also ends as wrap content because only ratios above 0 set a size.
        if (widthRatio <= 1) this.widthRatio = widthRatio;
        if (heightRatio <= 1) this.heightRatio = heightRatio;
    }

    private void applyWindowLayout() {
        // Assumes the fragment is shown as a dialog, because getDialog returns null otherwise.
        Window window = getDialog().getWindow();
        if (window == null) return;
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        // A transparent window background lets the binding's own layout background show instead of
        // the window's default.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = gravity;
        Point point = new Point();
        defaultDisplay.getSize(point);
        if (widthRatio > 0) {
            // For example, a display 1080 px wide with widthRatio 0.8 gives 864; the cast
            // truncates any fraction.
            layoutParams.width = (int) (point.x * widthRatio);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (heightRatio > 0) {
            layoutParams.height = (int) (point.y * heightRatio);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = bindView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window is laid out before the subclass hooks run, so initView and initEvent see the
        // final gravity and size.
        applyWindowLayout();
        initView();
        initEvent();
    }

}

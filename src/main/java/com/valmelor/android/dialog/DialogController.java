/*
 * Contract for a dialog that is shown through a FragmentManager under a tag and reports its
 * buttons to a ButtonCallback; diss and destroy are its other operations.
 */
package com.valmelor.android.dialog;

import androidx.fragment.app.FragmentManager;

public interface DialogController {

    /**
     * 弹窗按钮监听回调
     */
    public interface ButtonCallback {
        /**
         * 点击监听
         */
        void onConfirm();

        void onCancel();

    }

    void show(FragmentManager manager, String tag, ButtonCallback callback);

    void diss();

    void destroy();

}

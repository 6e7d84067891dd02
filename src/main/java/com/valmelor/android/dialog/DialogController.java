package com.valmelor.android.dialog;

import androidx.fragment.app.FragmentManager;

public interface DialogController {

    /**
     * 弹窗按钮监听回调
     */
    public interface Callback2 {
        /**
         * 点击监听
         */
        void onConfirm();

        void onCancel();

    }

    void mShow(FragmentManager manager, String tag, Callback2 mdialogBtnCallback);

    void diss();

    void destory();

}

/*
 * Dialog that explains the wanted permissions, with agree and disagree buttons; each button
 * dismisses the dialog and then calls the matching listener method if one is set by then.
 */
package com.ralterix.bc.habit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.tools.box.databinding.DialogPermissionLayoutBinding;

/**
 * Explains why the habit screens want the calendar and storage permissions. Agree and disagree
 * dismiss the dialog, then report the choice to the listener.
 */
public class PermissionTipsDialog extends Dialog {

    private PermissionListener listener;

    public PermissionTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Touching outside doesn't close it; back can still cancel it, and then no listener method
        // runs.
        setCanceledOnTouchOutside(false);
        DialogPermissionLayoutBinding binding = DialogPermissionLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.agreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets the listener show another dialog or leave the screen.
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        binding.notAgreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDisagree();
                }
            }
        });
    }

    /**
     * The listener is read at click time, so it may be set any time before a button is pressed.
     */
    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    public interface PermissionListener {

        void onAgree();

        void onDisagree();
    }
}

/*
 * Shows a consent dialog and turns its agree button, disagree button and cancel into one
 * ProtocolListener callback. Its two link views open PolicyActivity with a title and a page
 * address. Each of the three constructors stores the context and then runs initView, so the views
 * and click handlers exist before any show. The listener is a single field that both setListener
 * and the DialogController show overwrite, so whichever was set last receives the choice.
 */
package com.ralterix.bc.accounts.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.tools.box.R;
import com.ralterix.bc.habit.activity.PolicyActivity;
import com.valmelor.android.dialog.DialogController;

/**
 * Consent dialog. The agree and disagree buttons report a choice, through the listener given to
 * setListener; cancelling it (the back key) counts as disagree.
 */
public class ProtocolDialog extends Dialog implements DialogController {

    /**
     * Used both to inflate the layout and to start PolicyActivity from the link taps; it is the
     * same context given to the Dialog superclass.
     */
    private Context context;
    /**
     * Stays null until setListener or show(FragmentManager, ...) runs; every callback site checks
     * for null, so a tap before then only dismisses.
     */
    private ProtocolListener listener;

    public ProtocolDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Outside taps are ignored, but the back key can still cancel the dialog unless it was
        // built with cancelable false; a cancel is reported as a disagree (see cancel).
        setCanceledOnTouchOutside(false);
        // Inflated with a null parent, so layout parameters on the layout's root view are not
        // resolved against any container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_protocol_layout, null);
        setContentView(view);
        view.findViewById(R.id.agreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss rather than cancel, so the cancel override does not also send
                // onDisagree; each tap gives exactly one callback.
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });

        view.findViewById(R.id.not_agreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null)
                    listener.onDisagree();
            }
        });

        view.findViewById(R.id.protocol_url_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, so it is still showing when the user comes
                // back from the policy page. TITLE and CONTENT are the extra keys given to
                // PolicyActivity, with CONTENT holding the page address.
                Intent intent = new Intent(context, PolicyActivity.class);
                intent.putExtra("TITLE", "隐私政策");
                intent.putExtra("CONTENT", "https://apps.example/agreement/privacy.html");
                context.startActivity(intent);
            }
        });


        view.findViewById(R.id.protocol_url_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PolicyActivity.class);
                intent.putExtra("TITLE", "用户协议");
                intent.putExtra("CONTENT", "https://apps.example/agreement/user.html");
                context.startActivity(intent);
            }
        });
    }

    public void setListener(ProtocolListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag, final ButtonCallback callback) {
        // Adapts the DialogController callback to a ProtocolListener: agree maps to onConfirm,
        // while disagree and cancel both map to onCancel.
        setListener(new ProtocolListener() {
            @Override
            public void onAgree() {
                callback.onConfirm();
            }

            @Override
            public void onDisagree() {
                callback.onCancel();
            }
        });
        show();
    }

    @Override
    public void cancel() {
        // super.cancel dismisses the dialog first, so onDisagree comes after dismissal, as it does
        // with the buttons.
        super.cancel();
        if (listener != null) {
            listener.onDisagree();
        }
    }

    @Override
    public void diss() {
        // diss and destroy only dismiss, so neither of them notifies the listener.
        dismiss();
    }

    @Override
    public void destroy() {
        dismiss();
    }

    /**
     * Same setup as the one-argument constructor, plus a theme; SplashActivity uses it with
     * R.style.dialog.
     */
    public ProtocolDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * An OnCancelListener passed here is called by the superclass on cancel, in addition to the
     * onDisagree sent from the cancel override.
     */
    protected ProtocolDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    /**
     * At most one of these is called per button tap or cancel, always after the dialog has been
     * dismissed.
     */
    public interface ProtocolListener {

        void onAgree();

        void onDisagree();

    }

}

/*
 * Holds direct references to the views of fragment_speed_layout, whose ConstraintLayout root has
 * sixteen required child views. inflate builds the view tree and passes it to bind. bind looks up
 * every child by id in a fixed order, then either returns a complete binding or throws an
 * exception naming the first id it could not find. No view is optional, because the constructor is
 * reached only after all sixteen lookups succeed.
 */
package com.tools.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tools.box.R;
import com.ralterix.bc.habit.view.CameraSurfaceView;
import com.ralterix.bc.habit.view.CircleView;

public final class FragmentSpeedLayoutBinding implements ViewBinding {

    /**
     * This is the same object that was passed to bind, and getRoot returns it typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names follow the layout ids with underscores dropped and words joined: X_tv becomes
     * XTv, left_tip1 becomes leftTip1 and zong_Tv becomes zongTv.
     */
    @NonNull
    public final TextView XTv;

    @NonNull
    public final TextView YTv;

    @NonNull
    public final TextView ZTv;

    @NonNull
    public final CircleView circleBar;

    @NonNull
    public final TextView desText;

    @NonNull
    public final TextView leftTip1;

    @NonNull
    public final TextView leftTip2;

    @NonNull
    public final TextView leftTip3;

    @NonNull
    public final TextView leftTip4;

    @NonNull
    public final TextView processText;

    @NonNull
    public final CameraSurfaceView surfaceView;

    @NonNull
    public final TextView tip1;

    @NonNull
    public final TextView tip2;

    @NonNull
    public final TextView tip3;

    @NonNull
    public final TextView tip4;

    @NonNull
    public final TextView zongTv;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * every argument was found.
     */
    private FragmentSpeedLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView XTv,
            @NonNull TextView YTv, @NonNull TextView ZTv, @NonNull CircleView circleBar,
            @NonNull TextView desText, @NonNull TextView leftTip1, @NonNull TextView leftTip2,
            @NonNull TextView leftTip3, @NonNull TextView leftTip4, @NonNull TextView processText,
            @NonNull CameraSurfaceView surfaceView, @NonNull TextView tip1, @NonNull TextView tip2,
            @NonNull TextView tip3, @NonNull TextView tip4, @NonNull TextView zongTv) {
        this.rootView = rootView;
        this.XTv = XTv;
        this.YTv = YTv;
        this.ZTv = ZTv;
        this.circleBar = circleBar;
        this.desText = desText;
        this.leftTip1 = leftTip1;
        this.leftTip2 = leftTip2;
        this.leftTip3 = leftTip3;
        this.leftTip4 = leftTip4;
        this.processText = processText;
        this.surfaceView = surfaceView;
        this.tip1 = tip1;
        this.tip2 = tip2;
        this.tip3 = tip3;
        this.tip4 = tip4;
        this.zongTv = zongTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the inflated root are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached even when attaching is requested, so here the parent
        // only supplies layout params and addView below does the attaching. When attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_speed_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpeedLayoutBinding bind(@NonNull View rootView) {
        // The id of the lookup in progress is kept so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding that view's
        // id. The constructor is skipped and control falls through to the error path.
        missingId: {
            id = R.id.X_tv;
            TextView XTv = rootView.findViewById(id);
            if (XTv == null) {
                break missingId;
            }

            id = R.id.Y_tv;
            TextView YTv = rootView.findViewById(id);
            if (YTv == null) {
                break missingId;
            }

            id = R.id.Z_tv;
            TextView ZTv = rootView.findViewById(id);
            if (ZTv == null) {
                break missingId;
            }

            id = R.id.circleBar;
            CircleView circleBar = rootView.findViewById(id);
            if (circleBar == null) {
                break missingId;
            }

            id = R.id.desText;
            TextView desText = rootView.findViewById(id);
            if (desText == null) {
                break missingId;
            }

            id = R.id.left_tip1;
            TextView leftTip1 = rootView.findViewById(id);
            if (leftTip1 == null) {
                break missingId;
            }

            id = R.id.left_tip2;
            TextView leftTip2 = rootView.findViewById(id);
            if (leftTip2 == null) {
                break missingId;
            }

            id = R.id.left_tip3;
            TextView leftTip3 = rootView.findViewById(id);
            if (leftTip3 == null) {
                break missingId;
            }

            id = R.id.left_tip4;
            TextView leftTip4 = rootView.findViewById(id);
            if (leftTip4 == null) {
                break missingId;
            }

            id = R.id.processText;
            TextView processText = rootView.findViewById(id);
            if (processText == null) {
                break missingId;
            }

            id = R.id.surfaceView;
            // findViewById is generic, so a view of another class under this id fails with a
            // ClassCastException at the assignment, not with the missing-view message.
            CameraSurfaceView surfaceView = rootView.findViewById(id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.tip1;
            TextView tip1 = rootView.findViewById(id);
            if (tip1 == null) {
                break missingId;
            }

            id = R.id.tip2;
            TextView tip2 = rootView.findViewById(id);
            if (tip2 == null) {
                break missingId;
            }

            id = R.id.tip3;
            TextView tip3 = rootView.findViewById(id);
            if (tip3 == null) {
                break missingId;
            }

            id = R.id.tip4;
            TextView tip4 = rootView.findViewById(id);
            if (tip4 == null) {
                break missingId;
            }

            id = R.id.zong_Tv;
            TextView zongTv = rootView.findViewById(id);
            if (zongTv == null) {
                break missingId;
            }

            // This cast throws ClassCastException if bind is given a root whose class is not
            // ConstraintLayout.
            return new FragmentSpeedLayoutBinding((ConstraintLayout) rootView, XTv, YTv, ZTv,
                    circleBar, desText, leftTip1, leftTip2, leftTip3, leftTip4, processText,
                    surfaceView, tip1, tip2, tip3, tip4, zongTv);
        }
        // getResourceName turns the int id into package:type/entry form. For example, if X_tv,
        // Y_tv, Z_tv and circleBar resolve but desText is absent, id holds R.id.desText and the
        // message ends in id/desText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the item_searching layout, a RelativeLayout root holding one TextView with id tvCity, so
 * that view is reached as a field instead of through findViewById.
 */
package com.valmelor.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.common.R;

public final class ItemSearchingBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCity;

    private ItemSearchingBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCity) {
        this.rootView = rootView;
        this.tvCity = tvCity;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached by hand only when asked; otherwise the parent, if any, just
        // provides layout params.
        View root = inflater.inflate(R.layout.item_searching, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchingBinding bind(@NonNull View rootView) {
        // With a single view there is no labelled block. The null check and throw sit inline, and
        // the id for the message is already known.
        int id = R.id.tvCity;
        TextView tvCity = rootView.findViewById(id);
        if (tvCity == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
        }

        // The cast succeeds only when the bound root is a RelativeLayout.
        return new ItemSearchingBinding((RelativeLayout) rootView, tvCity);
    }
}

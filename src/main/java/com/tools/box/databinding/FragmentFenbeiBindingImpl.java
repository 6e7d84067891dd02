/*
 * Binds the fenbei fragment layout. mapBindings gathers four slots, one of which is the binding of
 * an included progress layout. This class keeps its own dirty flags in step with that child
 * binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act
 * on progressLayout, so any rebind of this binding rebinds the included one as well.
 */
package com.tools.box.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tools.box.BR;
import com.tools.box.R;

public class FragmentFenbeiBindingImpl extends FragmentFenbeiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots: 0 is the root LinearLayout, 1 is the inner LinearLayout
        // that hosts the include, 2 is the included binding and 3 is the tips TextView.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include of fenbei_progress_layout sits inside slot 1, and its binding object is
        // stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"fenbei_progress_layout"},
            new int[] {2},
            new int[] {R.layout.fenbei_progress_layout});
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is found by its view id rather than by a binding tag.
        sViewsWithIds.put(R.id.premiss_tips_view, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentFenbeiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFenbeiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and field 0 is progressLayout, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (FenbeiProgressLayoutBinding) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the whole mask rather than adding to it, so a pending 0x1
                // is dropped. executeBindings does the same work either way.
                mDirtyFlags = 0x2L;
        }
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own mask is zero.
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included progress binding. Any other id is reported as
                // unchanged.
                return onChangeProgressLayout((FenbeiProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressLayout(FenbeiProgressLayoutBinding ProgressLayout, int fieldId) {
        // Only a whole-object change of the include (BR._all) sets flag 0x1, and any specific
        // field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child binding runs. A change raised
            // while the child binds therefore sets a fresh flag instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressLayout
        flag 1 (0x2L): null
    flag mapping end*/
}

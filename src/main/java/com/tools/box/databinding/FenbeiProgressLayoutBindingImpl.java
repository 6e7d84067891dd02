/*
 * Provides the concrete binding for fenbei_progress_layout, built by ViewDataBinding's mapping
 * step. A static table gives each of the twelve child view IDs a slot from 1 to 12 in a bindings
 * array. The LinearLayout root takes slot 0. The constructor casts those slots into the parent's
 * fields. A single dirty flag, guarded by synchronizing on this, tracks whether a rebind is
 * pending. invalidateAll sets it, and executeBindings clears it. setVariable and onFieldChange do
 * no work.
 */
package com.tools.box.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tools.box.R;

public class FenbeiProgressLayoutBindingImpl extends FenbeiProgressLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view IDs and values are indexes into the array filled by mapBindings. For
        // example, R.id.imageViewNeedle maps to 2, so that view ends up in bindings[2].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_cpb, 1);
        sViewsWithIds.put(R.id.imageViewNeedle, 2);
        sViewsWithIds.put(R.id.textView0CPB, 3);
        sViewsWithIds.put(R.id.textView20CPB, 4);
        sViewsWithIds.put(R.id.textView30CPB, 5);
        sViewsWithIds.put(R.id.textView50CPB, 6);
        sViewsWithIds.put(R.id.textView60CPB, 7);
        sViewsWithIds.put(R.id.textView70CPB, 8);
        sViewsWithIds.put(R.id.textView90CPB, 9);
        sViewsWithIds.put(R.id.textView100CPB, 10);
        sViewsWithIds.put(R.id.relativeLayoutGaugeCurrentDb, 11);
        sViewsWithIds.put(R.id.textViewCurrentDbCPB, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FenbeiProgressLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 covers the root in slot 0 plus the twelve IDs mapped to slots 1 to 12.
        // No included layouts are declared, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FenbeiProgressLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. myCpb comes
        // from bindings[1] but is the second view argument, and textView100CPB is taken from slot
        // 10.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.dinuscxj.progressbar.CircleProgressBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so the first frame runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables or observed fields to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and ignores the value, since this binding stores no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

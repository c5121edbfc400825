/*
 * Binds the item label string to the TextView of the order label list item layout. setItemLabel
 * stores the value, sets dirty bit 0x1 and requests a rebind. invalidateAll instead resets the
 * flags to 0x2. executeBindings copies and clears the flags under the lock, then writes the label
 * through TextViewBindingAdapter whenever either bit was set. The reorder icon is only located by
 * id and is never bound to data.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

public class WenaOrderLabelRecyclerViewItemBindingImpl extends WenaOrderLabelRecyclerViewItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon needs an id entry. The text view carries an expression, so mapBindings
        // finds it by tag in slot 1.
        sViewsWithIds.put(R.id.reorder_icon, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public WenaOrderLabelRecyclerViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the bound text view and the id-mapped icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WenaOrderLabelRecyclerViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The label is only refreshed through
        // setItemLabel or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the mapping tags on the root and the text view once the views have been
        // collected.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation uses its own bit, 0x2, which the 0x3 mask in executeBindings
                // covers as well as the label bit.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 8 is accepted. Other ids return false so the caller can tell the
        // variable does not belong to this layout.
        if (BR.itemLabel == variableId) {
            setItemLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemLabel(@Nullable String ItemLabel) {
        this.mItemLabel = ItemLabel;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a concurrent pass cannot drop it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemLabel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a label set during the write below raises a new bit
            // and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel = mItemLabel;

        // Example: after setItemLabel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is
        // written. After invalidateAll they are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

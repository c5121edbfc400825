/*
 * Wires payment_list_fragment: a ScrollView root holding a LinearLayout, which includes
 * payment_list_item twice as the suica and edy child bindings. It has no variables of its own. It
 * forwards invalidateAll, hasPendingBindings and the lifecycle owner to both children.
 * onFieldChange maps a change in local field 0 or 1 to its own dirty bit. executeBindings clears
 * its mask and runs both children's pending bindings in the same pass.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PaymentListFragmentBindingImpl extends PaymentListFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This is sized for the 4 binding slots. setIncludes(1, ...) records that the LinearLayout
        // in slot 1 holds two payment_list_item includes, whose bindings go into slots 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"payment_list_item", "payment_list_item"},
            new int[] {2, 3},
            new int[] {jp.co.draratro.wena.R.layout.payment_list_item,
                jp.co.draratro.wena.R.layout.payment_list_item});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.ScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public PaymentListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PaymentListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved for the two children. Slot 3 becomes edy and slot 2
        // becomes suica, so swapping these casts would swap which item each field controls.
        super(bindingComponent, root, 2
            , (jp.co.draratro.wena.databinding.PaymentListItemBinding) bindings[3]
            , (jp.co.draratro.wena.databinding.PaymentListItemBinding) bindings[2]
            );
        // Each child is linked to this binding, so a child's rebind requests go through this
        // parent instead of running on their own.
        setContainedBinding(this.edy);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.suica);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Both children are invalidated as well, since
                // their own masks are separate from this one.
                mDirtyFlags = 0x4L;
        }
        suica.invalidateAll();
        edy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the whole fragment. Otherwise a
        // caller could skip a needed executePendingBindings.
        if (suica.hasPendingBindings()) {
            return true;
        }
        if (edy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child holds its own observers, so each needs the same owner to follow lifecycle
        // state.
        super.setLifecycleOwner(lifecycleOwner);
        suica.setLifecycleOwner(lifecycleOwner);
        edy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is suica and local field 1 is edy. fieldId 0 is a change to the
                // whole object, which sets 0x1 or 0x2 respectively.
                return onChangeSuica((jp.co.draratro.wena.databinding.PaymentListItemBinding) object, fieldId);
            case 1 :
                return onChangeEdy((jp.co.draratro.wena.databinding.PaymentListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSuica(jp.co.draratro.wena.databinding.PaymentListItemBinding Suica, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEdy(jp.co.draratro.wena.databinding.PaymentListItemBinding Edy, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This binding has no views of its own to update, so after clearing its mask it only makes
        // each child execute its pending bindings now, in this same pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(suica);
        executeBindingsOn(edy);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): suica
        flag 1 (0x2L): edy
        flag 2 (0x4L): null
    flag mapping end*/
}

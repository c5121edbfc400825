/*
 * Shows a NumberInputEditText's current number as text in valueView. The binding keeps a three-bit
 * dirty mask. Setting variable v, a change in v's value LiveData, or invalidateAll sets a bit and
 * asks for a rebind. executeBindings takes and clears the mask under the lock. It then re-reads v,
 * moves its single LiveData observation to v's current LiveData, and writes the value's toString()
 * into valueView.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.draratro.wena.BR;

public class NumberInputEditTextBindingImpl extends NumberInputEditTextBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * mapBindings puts labelView in slot 2 and unitView in slot 3 of the four-slot array. Slot 0
     * is the root LinearLayout and slot 1 is valueView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.wena.R.id.labelView, 2);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.unitView, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public NumberInputEditTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array of 4 views is filled first, and the private constructor casts it by index. The
        // indices here must stay in step with sViewsWithIds and the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NumberInputEditTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observable slot that executeBindings fills
        // with the value LiveData through updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // Bit 0x4 makes the first executeBindings run even if no variable was set. In that case
        // valueView's text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting rather than OR-ing is harmless, because any bit within 0x7 leads to
                // the same full recompute.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask is read under the same lock its writers use, so a bit set on another thread
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id of variable v. Any other id returns false, so the caller learns that this
        // layout has no such variable.
        if (BR.v == variableId) {
            setV((sony.wena.views.widget.NumberInputEditText) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable sony.wena.views.widget.NumberInputEditText V) {
        this.mV = V;
        synchronized(this) {
            // Bit 0x2 marks v as replaced. Observers of property 16 are then told, and a rebind is
            // scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the value LiveData, is observed. Returning true tells the base class
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVValueLiveData((androidx.lifecycle.MutableLiveData<java.lang.Number>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVValueLiveData(androidx.lifecycle.MutableLiveData<java.lang.Number> VValueLiveData, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a change arriving mid-rebind sets
        // fresh bits for the next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        androidx.lifecycle.MutableLiveData<java.lang.Number> vValueLiveData = null;
        java.lang.Number vValueLiveDataGetValue = null;
        sony.wena.views.widget.NumberInputEditText v = mV;
        java.lang.String vValueLiveDataGetValueJavaLangObjectNull = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (v != null) {
                    // read v.valueLiveData
                    vValueLiveData = v.getValueLiveData();
                }
                // This runs even when vValueLiveData is null. That drops the observer on a
                // previous v's LiveData, so an old v can no longer trigger rebinds.
                updateLiveDataRegistration(0, vValueLiveData);


                if (vValueLiveData != null) {
                    // read v.valueLiveData.getValue()
                    vValueLiveDataGetValue = vValueLiveData.getValue();
                }


                // A null number leaves the text null. An Integer 42 becomes "42", and a Double 1.5
                // becomes "1.5".
                if (vValueLiveDataGetValue != null) {
                    // read (v.valueLiveData.getValue()).toString()
                    vValueLiveDataGetValueJavaLangObjectNull = (vValueLiveDataGetValue).toString();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs whenever any of the three bits was set, so a new v, a new value and a full
            // invalidate all end here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, vValueLiveDataGetValueJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v.valueLiveData
        flag 1 (0x2L): v
        flag 2 (0x4L): null
    flag mapping end*/
}

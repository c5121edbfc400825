/*
 * Wires the status_settings layout's two buttons to the Vc fragment. The ok button calls onOkClick
 * and the reset text view calls onCancelClick. Both go through OnClickListener objects that report
 * a source id back to _internalCallbackOnClick. Nothing is observed, so the only binding work is
 * installing the listeners on the full-rebind pass set by invalidateAll. The handlers read mVc at
 * click time, so a new Vc takes effect without reinstalling anything.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

public class StatusSettingsBindingImpl extends StatusSettingsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the list uses the id table, in slot 3. Slots 1 and 2 hold the ok and reset views
        // mapped without it, and slot 0 holds the scroll view root.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    /**
     * mCallback42 carries source id 1 (ok) and mCallback43 carries source id 2 (reset). Only the
     * ids passed in the constructor decide routing.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public StatusSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 4 slots: the root, the ok button, the reset view and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StatusSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (sony.wena.views.widget.WenaOrderLabelRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.okButton.setTag(null);
        this.resetButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 2);
        mCallback42 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and the only bit executeBindings tests.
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
        // Id 18 is the only variable accepted; other ids return false.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.display.StatusSettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.settings.display.StatusSettingsFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Flag 0x1 records a new Vc. The pass it requests finds 0x1 & 0x2 = 0 and leaves the
            // listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets changes made during the pass start
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Vc
        sony.wena.ui.settings.display.StatusSettingsFragment Vc = mVc;

        // Example: after invalidateAll, dirtyFlags is 0x2, so both listeners are set. After a
        // later setVc alone, dirtyFlags is 0x1, so this block is skipped and the existing
        // listeners stay.
        if ((dirtyFlags & 0x2L) != 0) {

            this.okButton.setOnClickListener(mCallback42);
            this.resetButton.setOnClickListener(mCallback43);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click while mVc is null is dropped. Each case copies mVc once, so the null check and
        // the call use the same reference.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Vc != null
                boolean VcJavaLangObjectNull = false;
                // Vc
                sony.wena.ui.settings.display.StatusSettingsFragment Vc = mVc;


                VcJavaLangObjectNull = (Vc) != (null);
                if (VcJavaLangObjectNull) {



                    Vc.onOkClick();
                }
                break;
            }
            // A click on the reset view arrives here and calls onCancelClick.
            case 2: {
                // localize variables for thread safety
                // Vc != null
                boolean VcJavaLangObjectNull = false;
                // Vc
                sony.wena.ui.settings.display.StatusSettingsFragment Vc = mVc;


                VcJavaLangObjectNull = (Vc) != (null);
                if (VcJavaLangObjectNull) {



                    Vc.onCancelClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Vc
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a layout with a checkbox, an image view and a button to a Vc fragment. The checkbox is
 * two-way bound to Vc's Agree LiveData, and the two clickable views forward clicks to Vc. Each
 * kind of change sets a bit in mDirtyFlags under the object's lock and requests a rebind; setVc,
 * Agree updates and invalidateAll all do this. executeBindings later takes and clears the bits and
 * pushes values into the views. A checkbox toggle flows out through the inverse listener into
 * Agree, then comes back through onFieldChange as flag 0x1. Clicks arrive at
 * _internalCallbackOnClick carrying the source id given to each OnClickListener.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

public class StartAlexaFragmentBindingImpl extends StartAlexaFragmentBinding implements OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expressions to their slots in the bindings array. Slots 0
     * to 3 hold the bound views kept below, and slots 4 to 7 hold the plain views passed to the
     * superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.alexa_content, 4);
        sViewsWithIds.put(R.id.alexa_start, 5);
        sViewsWithIds.put(R.id.alexa_guide, 6);
        sViewsWithIds.put(R.id.alexa_end_content, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.CheckBox mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * mCallback7 and mCallback8 are built once in the constructor with source ids 1 and 2, and
     * _internalCallbackOnClick switches on those ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the checkbox's checked state changes. It reads isChecked and writes it into
        // Vc's Agree LiveData. If Vc or Agree is null it does nothing further, so a toggle made
        // before setVc changes only the view.
        @Override
        public void onChange() {
            // Inverse of Vc.Agree.getValue()
            //         is Vc.getAgree().setValue((Boolean) ((Object) callbackArg_0))
            boolean callbackArg_0 = mboundView1.isChecked();
            // localize variables for thread safety
            // Vc != null
            boolean VcJavaLangObjectNull = false;
            // Vc.Agree != null
            boolean VcAgreeJavaLangObjectNull = false;
            // Vc
            sony.wena.ui.settings.alexa.StartAlexaFragment Vc = mVc;
            // Vc.Agree
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcAgree = null;

            VcJavaLangObjectNull = (Vc) != (null);
            if (VcJavaLangObjectNull) {


                VcAgree = Vc.getAgree();
                VcAgreeJavaLangObjectNull = (VcAgree) != (null);
                if (VcAgreeJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread. It notifies the observer that
                    // executeBindings registered in slot 0, which sets flag 0x1 and schedules
                    // another pass.
                    VcAgree.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public StartAlexaFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 8 slots. Bound views go
        // to slots 0 to 3, and the views listed in sViewsWithIds go to 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StartAlexaFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields this binding tracks: slot 0, Vc's Agree
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on that view returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 2);
        // Sets the full-rebind flag, so the first executeBindings both reads Agree and installs
        // the checkbox and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone still reaches both branches of
                // executeBindings, because the 0x7 mask includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is accepted, and it is routed to setVc. Any other id returns false,
        // so callers can tell the variable does not belong to this layout.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.alexa.StartAlexaFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.settings.alexa.StartAlexaFragment Vc) {
        // mVc is written outside the lock. executeBindings and the click handler each copy it into
        // a local once, so a single pass sees one consistent value.
        this.mVc = Vc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property listeners for variable 18 are told before the rebind is scheduled.
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the Agree LiveData registered in executeBindings. No other slot exists, so any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVcAgree((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcAgree(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcAgree, int fieldId) {
        // fieldId 0 marks a change of the whole value. Returning true tells the base class that a
        // rebind is needed.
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
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock means a change that arrives while the
        // views are updating sets fresh bits and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Vc.Agree.getValue()
        java.lang.Boolean VcAgreeGetValue = null;
        // Vc
        sony.wena.ui.settings.alexa.StartAlexaFragment Vc = mVc;
        // Vc.Agree
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcAgree = null;
        // safeUnbox(Vc.Agree.getValue())
        boolean VcAgreeGetValueBoolean = false;

        // Any of the three bits forces a re-read. Example: after setVc alone, dirtyFlags is 0x2
        // and 0x2 & 0x7 = 2, so Agree is read and the checkbox updated, but the listener block at
        // 0x4 is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Vc != null) {
                    // read Vc.Agree
                    VcAgree = Vc.getAgree();
                }
                // This runs even when VcAgree is null, so observation moves off any earlier
                // LiveData onto the current one, or is dropped entirely.
                updateLiveDataRegistration(0, VcAgree);


                // A null Vc, a null Agree and a null value all end as false through safeUnbox,
                // which leaves the box unchecked.
                if (VcAgree != null) {
                    // read Vc.Agree.getValue()
                    VcAgreeGetValue = VcAgree.getValue();
                }


                // read safeUnbox(Vc.Agree.getValue())
                VcAgreeGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(VcAgreeGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, VcAgreeGetValueBoolean);
        }
        // Only invalidateAll sets 0x4, so the listeners are attached on a full rebind and not on
        // every Agree change.
        if ((dirtyFlags & 0x4L) != 0) {

            // No plain change listener is passed. The inverse listener alone carries checkbox
            // changes back into Agree.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
            this.mboundView2.setOnClickListener(mCallback7);
            this.mboundView3.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from the image view's listener and 2 from the button's. mVc is read at
        // click time, so a click made while it is null is dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Vc != null
                boolean VcJavaLangObjectNull = false;
                // Vc
                sony.wena.ui.settings.alexa.StartAlexaFragment Vc = mVc;


                VcJavaLangObjectNull = (Vc) != (null);
                if (VcJavaLangObjectNull) {



                    Vc.onLoginWithAmazonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Vc != null
                boolean VcJavaLangObjectNull = false;
                // Vc
                sony.wena.ui.settings.alexa.StartAlexaFragment Vc = mVc;


                VcJavaLangObjectNull = (Vc) != (null);
                if (VcJavaLangObjectNull) {



                    Vc.onGuideOkClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Vc.Agree
        flag 1 (0x2L): Vc
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Connects a scrolling terms screen to a SuicaTermsFragment held in mVc: three checkboxes mirror
 * the fragment's isTerm1Agreed, isTerm2Agreed and isTerm3Agreed LiveData both ways, and the agree
 * button's enabled state follows isAllAgreed. Changes are recorded as bits in mDirtyFlags, by
 * setVc, by LiveData observers through onFieldChange, or by invalidateAll. executeBindings later
 * consumes those bits and touches only the views whose bits are set. Checkbox taps flow back
 * through the three inverse listeners into the fragment's MutableLiveData. Button clicks go
 * through mCallback39 to onAgreeAndIssueClick.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

import sony.wena.ui.settings.payment.suica.SuicaTermsFragment;

/**
 * Also acts as the click sink for mCallback39, so a click on the agree button arrives in
 * _internalCallbackOnClick.
 */
public class SuicaTermsFragmentBindingImpl extends SuicaTermsFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings never has to resolve nested bindings.
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 5 to 8 in the bindings
        // array; slots 0 to 4 are taken by the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 5);
        sViewsWithIds.put(R.id.term1Label, 6);
        sViewsWithIds.put(R.id.term2Label, 7);
        sViewsWithIds.put(R.id.term3Label, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Fires when term1Check's checked state changes and copies it into the fragment's term1
     * LiveData, making the checkbox two-way.
     */
    @NonNull
    private InverseBindingListener term1CheckandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vc.isTerm1Agreed().getValue()
            boolean agreedTerm1 = term1Check.isChecked();
            // vc
            SuicaTermsFragment VcIsTerm1Agreed = mVc;
            // vc != null
            boolean VcJavaLangObjectNull = false;
            // vc.isTerm1Agreed()
            MutableLiveData<Boolean> VcIsTerm1Agreed1 = null;
            // vc.isTerm1Agreed() != null
            boolean VcIsTerm1Agreed1JavaLangObjectNull = false;



            // If no fragment is set yet, or its LiveData is null, the tap is not recorded anywhere
            // and the model keeps its old value.
            VcJavaLangObjectNull = (VcIsTerm1Agreed) != (null);
            if (VcJavaLangObjectNull) {


                VcIsTerm1Agreed1 = VcIsTerm1Agreed.isTerm1Agreed();

                VcIsTerm1Agreed1JavaLangObjectNull = (VcIsTerm1Agreed1) != (null);
                if (VcIsTerm1Agreed1JavaLangObjectNull) {




                    // Setting the value notifies the observer registered in slot 2. That marks
                    // flag 0x4 and schedules a rebind, which writes the same value back to the
                    // checkbox.
                    VcIsTerm1Agreed1.setValue((agreedTerm1));
                }
            }
        }
    };
    /**
     * Same write-back as for term1, but for term2Check into isTerm2Agreed; its observer is slot 1
     * and its flag is 0x2.
     */
    @NonNull
    private InverseBindingListener term2CheckandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vc.isTerm2Agreed().getValue()
            boolean agreedTerm2 = term2Check.isChecked();
            // vc
            SuicaTermsFragment VcIsTerm2Agreed = mVc;
            // vc != null
            boolean VcJavaLangObjectNull = false;
            // vc.isTerm2Agreed()
            MutableLiveData<Boolean> VcIsTerm2Agreed1 = null;
            // vc.isTerm2Agreed() != null
            boolean VcIsTerm2Agreed1JavaLangObjectNull = false;



            VcJavaLangObjectNull = (VcIsTerm2Agreed) != (null);
            if (VcJavaLangObjectNull) {


                VcIsTerm2Agreed1 = VcIsTerm2Agreed.isTerm2Agreed();

                VcIsTerm2Agreed1JavaLangObjectNull = (VcIsTerm2Agreed1) != (null);
                if (VcIsTerm2Agreed1JavaLangObjectNull) {




                    VcIsTerm2Agreed1.setValue((agreedTerm2));
                }
            }
        }
    };
    /**
     * Same write-back for term3Check into isTerm3Agreed; its observer is slot 0 and its flag is
     * 0x1.
     */
    @NonNull
    private InverseBindingListener term3CheckandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vc.isTerm3Agreed().getValue()
            boolean agreedTerm3 = term3Check.isChecked();
            // vc
            SuicaTermsFragment VcIsTerm3Agreed = mVc;
            // vc != null
            boolean VcJavaLangObjectNull = false;
            // vc.isTerm3Agreed()
            MutableLiveData<Boolean> VcIsTerm3Agreed1 = null;
            // vc.isTerm3Agreed() != null
            boolean VcIsTerm3Agreed1JavaLangObjectNull = false;



            VcJavaLangObjectNull = (VcIsTerm3Agreed) != (null);
            if (VcJavaLangObjectNull) {


                VcIsTerm3Agreed1 = VcIsTerm3Agreed.isTerm3Agreed();

                VcIsTerm3Agreed1JavaLangObjectNull = (VcIsTerm3Agreed1) != (null);
                if (VcIsTerm3Agreed1JavaLangObjectNull) {




                    VcIsTerm3Agreed1.setValue((agreedTerm3));
                }
            }
        }
    };

    public SuicaTermsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: indexes 0 to 4 come from the layout's binding tags and 5 to 8 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SuicaTermsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are the LiveData observer slots 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange. The casts must match the slot each view
        // was mapped to.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tags drops the binding markers the layout used for mapping, so the views'
        // tags are free again.
        this.agreeAndIssueCard.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.term1Check.setTag(null);
        this.term2Check.setTag(null);
        this.term3Check.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 1);
        // Forces the first binding pass, which installs the listeners and reads every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 5 (0x20) is set, but every mask in executeBindings includes 0x20, so
                // all sections run. For example, 0x20 & 0x31 is nonzero, so term3 is read.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not consumed it yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the variable id this layout uses for vc. Any other id returns false so the caller
        // knows the variable was not taken.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.payment.suica.SuicaTermsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.settings.payment.suica.SuicaTermsFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Flag 0x10 is in every read mask (0x31, 0x32, 0x34, 0x38), so a new fragment causes
            // all four LiveData to be fetched again and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    /**
     * localFieldId is the observer slot given to updateLiveDataRegistration in executeBindings.
     * The order is term3, term2, term1, then isAllAgreed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVcIsTerm3Agreed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVcIsTerm2Agreed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVcIsTerm1Agreed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVcIsAllAgreed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVcIsTerm3Agreed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcIsTerm3Agreed, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the flag. Other ids return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcIsTerm2Agreed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcIsTerm2Agreed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcIsTerm1Agreed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcIsTerm1Agreed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is read-only LiveData, so it has a dirty flag but no inverse listener.
     */
    private boolean onChangeVcIsAllAgreed(androidx.lifecycle.LiveData<java.lang.Boolean> VcIsAllAgreed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while
        // bindings run sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vc
        SuicaTermsFragment Vc = mVc;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcIsTerm3Agreed = null;
        java.lang.Boolean VcIsTerm3Agreed1 = null;
        boolean vcIsTerm3AgreedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcIsTerm2Agreed = null;
        java.lang.Boolean VcIsTerm2Agreed1 = null;
        boolean vcIsTerm2AgreedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcIsTerm1Agreed = null;
        java.lang.Boolean VcIsTerm1Agreed1 = null;
        boolean vcIsTerm1AgreedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> VcIsAllAgreed = null;
        java.lang.Boolean VcIsAllAgreed1 = null;
        boolean vcIsAllAgreedGetValue = false;


        // 0x3f covers all six flags, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {



                // Mask 0x31 combines term3's own flag, the vc flag and the initial flag. A change
                // to term2 only (0x2) gives 0x2 & 0x31 = 0, so term3 is neither read nor rebound.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (Vc != null) {
                        // read vc.isTerm3Agreed()
                        VcIsTerm3Agreed = Vc.isTerm3Agreed();
                    }
                    // Moves observer slot 0 to the current LiveData, or releases it when the
                    // fragment or its LiveData is null. Later value changes then reach
                    // onFieldChange.
                    updateLiveDataRegistration(0, VcIsTerm3Agreed);


                    if (VcIsTerm3Agreed != null) {
                        // read vc.isTerm3Agreed().getValue()
                        VcIsTerm3Agreed1 = VcIsTerm3Agreed.getValue();
                    }


                    // read safeUnbox(vc.isTerm3Agreed().getValue())
                    vcIsTerm3AgreedGetValue = ViewDataBinding.safeUnbox(VcIsTerm3Agreed1);
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (Vc != null) {
                        // read vc.isTerm2Agreed()
                        VcIsTerm2Agreed = Vc.isTerm2Agreed();
                    }
                    updateLiveDataRegistration(1, VcIsTerm2Agreed);


                    if (VcIsTerm2Agreed != null) {
                        // read vc.isTerm2Agreed().getValue()
                        VcIsTerm2Agreed1 = VcIsTerm2Agreed.getValue();
                    }


                    // read safeUnbox(vc.isTerm2Agreed().getValue())
                    vcIsTerm2AgreedGetValue = ViewDataBinding.safeUnbox(VcIsTerm2Agreed1);
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (Vc != null) {
                        // read vc.isTerm1Agreed()
                        VcIsTerm1Agreed = Vc.isTerm1Agreed();
                    }
                    updateLiveDataRegistration(2, VcIsTerm1Agreed);


                    if (VcIsTerm1Agreed != null) {
                        // read vc.isTerm1Agreed().getValue()
                        VcIsTerm1Agreed1 = VcIsTerm1Agreed.getValue();
                    }


                    // read safeUnbox(vc.isTerm1Agreed().getValue())
                    vcIsTerm1AgreedGetValue = ViewDataBinding.safeUnbox(VcIsTerm1Agreed1);
                }
                // isAllAgreed is read only on its own flag, on vc or on the initial pass. It is
                // not read on a term flag, so the button relies on the fragment updating
                // isAllAgreed itself.
                if ((dirtyFlags & 0x38L) != 0) {
                    if (Vc != null) {
                        // read vc.isAllAgreed()
                        VcIsAllAgreed = Vc.isAllAgreed();
                    }
                    updateLiveDataRegistration(3, VcIsAllAgreed);


                    if (VcIsAllAgreed != null) {
                        // read vc.isAllAgreed().getValue()
                        VcIsAllAgreed1 = VcIsAllAgreed.getValue();
                    }


                    // read safeUnbox(vc.isAllAgreed().getValue())
                    vcIsAllAgreedGetValue = ViewDataBinding.safeUnbox(VcIsAllAgreed1);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {

            // The button is disabled whenever isAllAgreed is null, unset or false.
            this.agreeAndIssueCard.setEnabled(vcIsAllAgreedGetValue);
        }
        // Listeners are installed only on the initial or invalidateAll pass. They read mVc when an
        // event occurs, so swapping the fragment does not require installing them again.
        if ((dirtyFlags & 0x20L) != 0) {

            this.agreeAndIssueCard.setOnClickListener(mCallback39);
            // The null argument leaves no user OnCheckedChangeListener; only the inverse listener
            // is attached.
            CompoundButtonBindingAdapter.setListeners(this.term1Check, (android.widget.CompoundButton.OnCheckedChangeListener)null, term1CheckandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.term2Check, (android.widget.CompoundButton.OnCheckedChangeListener)null, term2CheckandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.term3Check, (android.widget.CompoundButton.OnCheckedChangeListener)null, term3CheckandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // setChecked leaves the box alone when it already holds the value. That ends the loop
            // in which a tap writes the LiveData and the rebind writes the view back.
            CompoundButtonBindingAdapter.setChecked(this.term1Check, vcIsTerm1AgreedGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.term2Check, vcIsTerm2AgreedGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.term3Check, vcIsTerm3AgreedGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vc
        SuicaTermsFragment mVc = this.mVc;
        // vc != null
        boolean mVcJavaLangObjectNull = false;



        // mVc is copied to a local first, so a concurrent setVc cannot make it null between the
        // check and the call. sourceId is not checked because 1 is the only callback.
        mVcJavaLangObjectNull = (mVc) != (null);
        if (mVcJavaLangObjectNull) {


            mVc.onAgreeAndIssueClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc.isTerm3Agreed()
        flag 1 (0x2L): vc.isTerm2Agreed()
        flag 2 (0x4L): vc.isTerm1Agreed()
        flag 3 (0x8L): vc.isAllAgreed()
        flag 4 (0x10L): vc
        flag 5 (0x20L): null
    flag mapping end*/
}

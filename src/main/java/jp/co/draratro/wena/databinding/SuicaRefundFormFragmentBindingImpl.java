/*
 * Binds a refund form layout to the fragment held in mVc. Four EditTexts (bank code, branch code,
 * account number, account name) show MutableLiveData strings taken from vc and write edits back to
 * them. Three clickable views forward taps to vc's refund, secession-without-refund and cancel
 * handlers. setVc, invalidateAll and the LiveData observers reached through onFieldChange record
 * changes as bits in mDirtyFlags. executeBindings later consumes those bits, re-reads only the
 * affected LiveData and updates the matching views. All clicks pass through
 * _internalCallbackOnClick with a source id from 1 to 3.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.generated.callback.OnClickListener;
import jp.co.draratro.wena.BR;

public class SuicaRefundFormFragmentBindingImpl extends SuicaRefundFormFragmentBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(jp.co.draratro.wena.R.id.bankCodeSupplement1, 8);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.bankCodeSupplement2, 9);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.accountType, 10);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Clickable text at index 6; the first executeBindings wires it to mCallback98 (source id 2),
     * so a tap calls vc.onSecessionWithoutRefundClick.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Clickable text at index 7; it is wired to mCallback99 (source id 3), so a tap calls
     * vc.onCancelClick.
     */
    @NonNull
    private final TextView mboundView7;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback99;
    /**
     * Each callback carries the source id that _internalCallbackOnClick switches on: 99 is id 3,
     * 98 is id 2, 97 is id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback98;
    @Nullable
    private final android.view.View.OnClickListener mCallback97;
    // Inverse Binding Event Handlers
    // writes the edited text back into vc.accountName
    private InverseBindingListener accountNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text. The write is skipped silently when mVc or its
            // LiveData is null, so edits made before setVc are not stored anywhere.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accountName);
            sony.wena.ui.settings.payment.suica.secession.SuicaRefundFormFragment vc = mVc;
            if (vc != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vcAccountName = vc.getAccountName();
                if (vcAccountName != null) {
                    // setValue notifies the observer registered in executeBindings, which sets
                    // dirty bit 0x4 and schedules a rebind that writes the same text back;
                    // TextViewBindingAdapter.setText skips text equal to what is shown, so this
                    // does not loop.
                    vcAccountName.setValue(callbackArg_0);
                }
            }
        }
    };
    // writes the edited text back into vc.accountNumber
    private InverseBindingListener accountNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern as accountName, feeding vc's account number LiveData (slot 0, bit 0x1).
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accountNumber);
            sony.wena.ui.settings.payment.suica.secession.SuicaRefundFormFragment vc = mVc;
            if (vc != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vcAccountNumber = vc.getAccountNumber();
                if (vcAccountNumber != null) {
                    vcAccountNumber.setValue(callbackArg_0);
                }
            }
        }
    };
    // writes the edited text back into vc.bankCode
    private InverseBindingListener bankCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern, feeding vc's bank code LiveData (slot 1, bit 0x2).
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bankCode);
            sony.wena.ui.settings.payment.suica.secession.SuicaRefundFormFragment vc = mVc;
            if (vc != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vcBankCode = vc.getBankCode();
                if (vcBankCode != null) {
                    vcBankCode.setValue(callbackArg_0);
                }
            }
        }
    };
    // writes the edited text back into vc.branchCode
    private InverseBindingListener branchCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern, feeding vc's branch code LiveData (slot 3, bit 0x8).
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(branchCode);
            sony.wena.ui.settings.payment.suica.secession.SuicaRefundFormFragment vc = mVc;
            if (vc != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vcBranchCode = vc.getBranchCode();
                if (vcBranchCode != null) {
                    vcBranchCode.setValue(callbackArg_0);
                }
            }
        }
    };

    public SuicaRefundFormFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and places each tagged or id-listed view into an 11-slot
        // array by index; the private constructor then casts the views out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SuicaRefundFormFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, matching the LiveData slots 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange. Slots 8, 9 and 10 are the id-only views
        // from sViewsWithIds.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (sony.wena.views.widget.WenaSpinner) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[5]
            );
        // Clears the layout tags that mapBindings used to locate these views.
        this.accountName.setTag(null);
        this.accountNumber.setTag(null);
        this.bankCode.setTag(null);
        this.branchCode.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.refund.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same root finds it.
        setRootTag(root);
        // listeners
        mCallback99 = new OnClickListener(this, 3);
        mCallback98 = new OnClickListener(this, 2);
        mCallback97 = new OnClickListener(this, 1);
        // Must run after the callbacks are created, because the first executeBindings attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only flag 0x20. Every mask tested in
                // executeBindings includes 0x20, so this one bit forces every LiveData read, every
                // setText and the one-time listener setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains; executeBindings clears the field under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is handled. Any other id changes nothing and returns false, telling
        // the caller the variable does not belong to this layout.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.payment.suica.secession.SuicaRefundFormFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.settings.payment.suica.secession.SuicaRefundFormFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Bit 0x10 appears in all four LiveData masks (0x31, 0x32, 0x34, 0x38), so a new vc
            // causes every LiveData to be re-fetched and re-registered. Listeners are not
            // re-attached, because 0x20 stays clear.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 account number, 1 bank
        // code, 2 account name, 3 branch code. Any other slot returns false, meaning no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVcAccountNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVcBankCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVcAccountName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVcBranchCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcAccountNumber(androidx.lifecycle.MutableLiveData<java.lang.String> VcAccountNumber, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. The method sets the slot's bit and
        // returns true so the base class schedules a rebind; the other three handlers follow the
        // same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcBankCode(androidx.lifecycle.MutableLiveData<java.lang.String> VcBankCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcAccountName(androidx.lifecycle.MutableLiveData<java.lang.String> VcAccountName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcBranchCode(androidx.lifecycle.MutableLiveData<java.lang.String> VcBranchCode, int fieldId) {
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
        // Copies and clears the dirty bits in one locked step, so a change that arrives during
        // this pass is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vcBranchCodeGetValue = null;
        java.lang.String vcAccountNumberGetValue = null;
        java.lang.String vcBankCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vcAccountNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vcBankCode = null;
        java.lang.String vcAccountNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vcBranchCode = null;
        sony.wena.ui.settings.payment.suica.secession.SuicaRefundFormFragment vc = mVc;
        androidx.lifecycle.MutableLiveData<java.lang.String> vcAccountName = null;

        // 0x3f covers all six flags; if none is set, no LiveData is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is flags 0, 4 and 5: the account number changed, vc was replaced, or
            // invalidateAll ran. For example, after setVc alone dirtyFlags is 0x10, and 0x10 &
            // 0x31 = 0x10, so this block runs along with the other three.
            if ((dirtyFlags & 0x31L) != 0) {
                if (vc != null) {
                    // read vc.accountNumber
                    vcAccountNumber = vc.getAccountNumber();
                }
                // Registers even when vcAccountNumber is null, which drops the observer left on
                // the previous LiveData in slot 0, so an old vc no longer triggers rebinds.
                updateLiveDataRegistration(0, vcAccountNumber);

                if (vcAccountNumber != null) {
                    // read vc.accountNumber.getValue()
                    vcAccountNumberGetValue = vcAccountNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (vc != null) {
                    // read vc.bankCode
                    vcBankCode = vc.getBankCode();
                }
                updateLiveDataRegistration(1, vcBankCode);

                if (vcBankCode != null) {
                    // read vc.bankCode.getValue()
                    vcBankCodeGetValue = vcBankCode.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (vc != null) {
                    // read vc.accountName
                    vcAccountName = vc.getAccountName();
                }
                updateLiveDataRegistration(2, vcAccountName);

                if (vcAccountName != null) {
                    // read vc.accountName.getValue()
                    vcAccountNameGetValue = vcAccountName.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (vc != null) {
                    // read vc.branchCode
                    vcBranchCode = vc.getBranchCode();
                }
                updateLiveDataRegistration(3, vcBranchCode);

                if (vcBranchCode != null) {
                    // read vc.branchCode.getValue()
                    vcBranchCodeGetValue = vcBranchCode.getValue();
                }
            }
        }
        // When vc or its LiveData is null, the value stays null and the field is given null text.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountName, vcAccountNameGetValue);
        }
        // Only invalidateAll sets 0x20, so text watchers and click listeners are attached once per
        // full invalidate, not on every value change.
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the inverse listener is passed; the three null callbacks install no other
            // text-change hooks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountNumberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bankCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bankCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.branchCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, branchCodeandroidTextAttrChanged);
            this.mboundView6.setOnClickListener(mCallback98);
            this.mboundView7.setOnClickListener(mCallback99);
            this.refund.setOnClickListener(mCallback97);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNumber, vcAccountNumberGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankCode, vcBankCodeGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.branchCode, vcBranchCodeGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mVc into a local, so the null check and the call see the same object. A
        // tap while no vc is set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc
                sony.wena.ui.settings.payment.suica.secession.SuicaRefundFormFragment vc = mVc;



                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    // Source id 1 comes from the refund button.
                    vc.onRefundClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc
                sony.wena.ui.settings.payment.suica.secession.SuicaRefundFormFragment vc = mVc;



                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onSecessionWithoutRefundClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc
                sony.wena.ui.settings.payment.suica.secession.SuicaRefundFormFragment vc = mVc;



                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onCancelClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc.accountNumber
        flag 1 (0x2L): vc.bankCode
        flag 2 (0x4L): vc.accountName
        flag 3 (0x8L): vc.branchCode
        flag 4 (0x10L): vc
        flag 5 (0x20L): null
    flag mapping end*/
}

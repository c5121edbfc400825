/*
 * Binds the Suica secession confirmation screen to a SecessionSuicaConfirmationFragment set
 * through setVc. It fills the bank transfer fields, fee, balance and refund amount text, and shows
 * or hides the refund sections. setVc, invalidateAll and the LiveData change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates only the view groups whose bits are set. The balance and
 * refund amount LiveData of the current fragment are observed through local field slots 0 and 1,
 * and the included labeled list item binding is invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.draratro.wena.BR;

public class SecessionSuicaConfirmationFragmentBindingImpl extends SecessionSuicaConfirmationFragmentBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    /**
     * Of the 23 binding slots, the view in slot 1 hosts one included labeled_list_item_text
     * layout, and the binding for that layout is stored at slot 13.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Label views that have ids but no binding expression are mapped to slots 14 to 22, so
     * mapBindings still returns them for the superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"labeled_list_item_text"},
            new int[] {13},
            new int[] {jp.co.draratro.wena.R.layout.labeled_list_item_text});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.wena.R.id.breakdownLabel, 14);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.balanceLabel, 15);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.feeLabel, 16);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.refundInfoLabel, 17);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.bankCodeLabel, 18);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.branchCodeLabel, 19);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.accountTypeLabel, 20);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.accountNumberLabel, 21);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.accountHolderLabel, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final jp.co.draratro.wena.databinding.LabeledListItemTextBinding mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    /**
     * The one click listener for the refund button; it calls back into this binding with source id
     * 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback59;

    /**
     * mapBindings walks the root view tree and returns a 23-slot array laid out as sIncludes and
     * sViewsWithIds describe; the private constructor then takes each view out of it by index.
     */
    public SecessionSuicaConfirmationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SecessionSuicaConfirmationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves one slot each for the observed balance and refund
        // amount LiveData; those slots are filled by updateLiveDataRegistration and dispatched in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[17]
            );
        this.accountName.setTag(null);
        this.accountNumber.setTag(null);
        this.accountType.setTag(null);
        this.balance.setTag(null);
        this.bankCode.setTag(null);
        this.branchCode.setTag(null);
        this.fee.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (jp.co.draratro.wena.databinding.LabeledListItemTextBinding) bindings[13];
        // Registers this binding as the container of the included item binding so the two are tied
        // together.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.refundApplication.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 1);
        // Field initialisers have already set mDirtyFlags to all ones before this body runs;
        // invalidateAll narrows it to the full-rebind bit 0x8 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * This replaces the flags instead of ORing into them, because 0x8 alone matches every mask
     * tested in executeBindings (0xc, 0xd, 0xe and 0x8), so every view group is rebound. The
     * included binding is invalidated as well, so its own views are rebound too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included binding still has
     * pending bindings, so anyone waiting on the whole screen sees both.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 18 is accepted, and it is routed to setVc. Any other id returns false and
     * changes no state. A value of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.payment.suica.secession.SecessionSuicaConfirmationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment before setting bit 0x4, so a bind that sees the bit also sees the new
     * reference. Bit 0x4 matches masks 0xc, 0xd and 0xe, so a new fragment refreshes the plain
     * fields, registers both LiveData observers again and rebinds the balance and refund text. A
     * null fragment blanks the texts and shows the fee as 0円.
     */
    @Override
    public void setVc(@Nullable sony.wena.ui.settings.payment.suica.secession.SecessionSuicaConfirmationFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included binding so that any LiveData it observes follows the
     * same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs when an observed LiveData in a local field slot changes: slot 0 holds the balance and
     * slot 1 the refund amount, both registered in executeBindings. Returning true tells the base
     * class that a rebind is needed; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVcBalance((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVcRefundAmount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change. It sets bit 0x1, which only the 0xd mask (and the outer
     * 0xf) matches, so only the balance text is recomputed.
     */
    private boolean onChangeVcBalance(androidx.lifecycle.MutableLiveData<java.lang.Integer> VcBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like the balance handler but sets bit 0x2, so only the refund amount shown in the
     * included item is recomputed.
     */
    private boolean onChangeVcRefundAmount(androidx.lifecycle.LiveData<java.lang.Integer> VcRefundAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and clears them under the lock, so a change that arrives
     * mid-bind sets fresh bits and requests another pass instead of being lost. All values are
     * computed first, then written to the views in groups that use the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String balanceValue = null;
        java.lang.String refundAmountValue = null;
        java.lang.String vcAccountName = null;
        java.lang.String vcAccountNumber = null;
        java.lang.String vcAccountTypeString = null;
        java.lang.String vcBankCode = null;
        java.lang.String vcBranchCode = null;
        java.lang.String feeText = null;
        java.lang.String vcMessage = null;
        java.lang.String vcButtonLabel = null;
        int noRefundVisibility = 0;
        int refundVisibility = 0;
        android.graphics.drawable.Drawable dividerDrawable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vcBalance = null;
        java.lang.Integer vcBalanceGetValue = null;
        boolean vcBalanceNull = false;
        androidx.lifecycle.LiveData<java.lang.Integer> vcRefundAmount = null;
        java.lang.Integer vcRefundAmountGetValue = null;
        boolean vcRefundAmountNull = false;
        // Reads mVc only once, so every value in this pass comes from the same fragment even if
        // setVc runs at the same time.
        sony.wena.ui.settings.payment.suica.secession.SecessionSuicaConfirmationFragment vc = mVc;

        // 0xf is the union of the four request bits; when none is set nothing is computed, and the
        // view writes below are skipped as well.
        if ((dirtyFlags & 0xfL) != 0) {

            // Bit 0x4 (fragment set) or 0x8 (full invalidate) recomputes everything that comes
            // from the fragment's plain getters; these are not observed, so they are only read
            // again when one of those bits is set.
            if ((dirtyFlags & 0xcL) != 0) {
                sony.wena.models.entity.nfc.TransferInfo vcTransferInfo = null;
                sony.wena.ui.settings.payment.suica.secession.SecessionSuicaConfirmationFragment.Type vcType = null;
                int vcFee = 0;
                sony.wena.models.entity.nfc.TransferInfo.AccountType vcTransferInfoAccountType = null;

                // With a null fragment, the transfer info and type stay null and the fee stays 0,
                // so the fee text is formatted from 0.
                if (vc != null) {
                    // read Vc.transferInfo
                    vcTransferInfo = vc.getTransferInfo();
                    // read Vc.type
                    vcType = vc.getType();
                    // read Vc.fee
                    vcFee = vc.getFee();
                }

                // A fragment without transfer info leaves all five account strings null, and
                // setText then shows them as empty text; the account type is turned into a string
                // only when it is present.
                if (vcTransferInfo != null) {
                    // read Vc.transferInfo.branchCode
                    vcBranchCode = vcTransferInfo.getBranchCode();
                    // read Vc.transferInfo.accountName
                    vcAccountName = vcTransferInfo.getAccountName();
                    // read Vc.transferInfo.accountType
                    vcTransferInfoAccountType = vcTransferInfo.getAccountType();
                    // read Vc.transferInfo.bankCode
                    vcBankCode = vcTransferInfo.getBankCode();
                    // read Vc.transferInfo.accountNumber
                    vcAccountNumber = vcTransferInfo.getAccountNumber();
                }

                // The message and button label are resource-based and need a Context, which is
                // taken from the root view.
                if (vcType != null) {
                    // read Vc.type.getMessage(getRoot().getContext())
                    vcMessage = vcType.getMessage(getRoot().getContext());
                    // read Vc.type.getButtonLabel(getRoot().getContext())
                    vcButtonLabel = vcType.getButtonLabel(getRoot().getContext());
                }

                // read Vc.type instanceof NoRefund
                boolean vcTypeNoRefund = (vcType) instanceof sony.wena.ui.settings.payment.suica.secession.SecessionSuicaConfirmationFragment.Type.NoRefund;
                // read Vc.type instanceof Refund
                boolean vcTypeRefund = (vcType) instanceof sony.wena.ui.settings.payment.suica.secession.SecessionSuicaConfirmationFragment.Type.Refund;
                // read String.format("%,d円", Vc.fee)
                feeText = java.lang.String.format("%,d円", vcFee);
                // The type chooses the layout. NoRefund hides the included refund item and
                // mboundView3 and removes the LinearLayout divider; Refund shows mboundView6. A
                // null type or any other type keeps mboundView3 and the item visible, loads the
                // divider and hides mboundView6.
                if((dirtyFlags & 0xcL) != 0) {
                    if(vcTypeNoRefund) {
                            dirtyFlags |= 0x2200L;
                    }
                    else {
                            dirtyFlags |= 0x1100L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(vcTypeRefund) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read Vc.transferInfo.accountType != null ? Vc.transferInfo.accountType.getString(getRoot().getContext()) : null
                vcAccountTypeString = ((vcTransferInfoAccountType != null) ? (vcTransferInfoAccountType.getString(getRoot().getContext())) : (null));

                // read Vc.type instanceof NoRefund ? 8 : 0
                noRefundVisibility = ((vcTypeNoRefund) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // read Vc.type instanceof NoRefund ? null : AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.divider)
                dividerDrawable = ((vcTypeNoRefund) ? (null) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), jp.co.draratro.wena.R.drawable.divider)));

                // read Vc.type instanceof Refund ? 0 : 8
                refundVisibility = ((vcTypeRefund) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bits 0x1 (balance changed), 0x4 or 0x8 fetch the LiveData from the fragment again
            // and register it in slot 0. This moves observation to the current fragment's balance,
            // so later changes on it raise onChangeVcBalance.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vc != null) {
                        // read Vc.balance
                        vcBalance = vc.getBalance();
                    }
                updateLiveDataRegistration(0, vcBalance);


                // A missing LiveData and one with no value yet both give an empty balance string.
                // Otherwise the value is formatted with locale grouping and a 円 suffix; for
                // example, 12345 becomes "12,345円" where the locale groups with commas.
                if (vcBalance != null) {
                    // read Vc.balance.getValue()
                    vcBalanceGetValue = vcBalance.getValue();
                }


                // read Vc.balance.getValue() == null
                vcBalanceNull = (vcBalanceGetValue) == (null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(vcBalanceNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read Vc.balance.getValue() == null ? "" : String.format("%,d円", Vc.balance.getValue())
                balanceValue = ((vcBalanceNull) ? ("") : (java.lang.String.format("%,d円", vcBalanceGetValue)));
            }
            // The refund amount follows the same flow on bits 0x2, 0x4 or 0x8 and is registered in
            // slot 1; its text goes to the included item, not to a view of this layout.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vc != null) {
                        // read Vc.refundAmount
                        vcRefundAmount = vc.getRefundAmount();
                    }
                updateLiveDataRegistration(1, vcRefundAmount);


                if (vcRefundAmount != null) {
                    // read Vc.refundAmount.getValue()
                    vcRefundAmountGetValue = vcRefundAmount.getValue();
                }


                // read Vc.refundAmount.getValue() == null
                vcRefundAmountNull = (vcRefundAmountGetValue) == (null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(vcRefundAmountNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read Vc.refundAmount.getValue() == null ? "" : String.format("%,d円", Vc.refundAmount.getValue())
                refundAmountValue = ((vcRefundAmountNull) ? ("") : (java.lang.String.format("%,d円", vcRefundAmountGetValue)));
            }
        }

        // For bits 0x4 or 0x8, this writes the account, fee, message and button text and the
        // section visibility. For NoRefund, the whole root of the included item is hidden together
        // with mboundView3, so neither the refund amount label nor its value is shown.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountName, vcAccountName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNumber, vcAccountNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountType, vcAccountTypeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankCode, vcBankCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.branchCode, vcBranchCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fee, feeText);
            this.mboundView11.getRoot().setVisibility(noRefundVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vcMessage);
            this.mboundView3.setVisibility(noRefundVisibility);
            this.mboundView6.setVisibility(refundVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refundApplication, vcButtonLabel);
            {
                // LinearLayout.setDividerDrawable exists only from API 11, so the divider stays
                // unset when getBuildSdkInt reports a lower level.
                if(getBuildSdkInt() >= 11) {
                    this.mboundView1.setDividerDrawable(dividerDrawable);
                }
            }
        }
        // The balance text is written whenever its value could have changed: its own LiveData
        // changed, a new fragment was set, or everything was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balance, balanceValue);
        }
        // Only a full invalidate sets the fixed label and attaches the click listener. setVc does
        // not need to attach it again, because the callback reads mVc at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView11.setLabel(getRoot().getResources().getString(jp.co.draratro.wena.R.string.suicaRefundAmount));
            this.refundApplication.setOnClickListener(mCallback59);
        }
        // Setting the value only marks the included binding dirty; executeBindingsOn below runs
        // that pending work in this same pass, so the refund text updates together with the rest.
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView11.setValue(refundAmountValue);
        }
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Vc
        sony.wena.ui.settings.payment.suica.secession.SecessionSuicaConfirmationFragment vc = mVc;
        // Vc != null
        boolean vcJavaLangObjectNull = false;



        // The local copy of mVc is checked once; with no fragment the click does nothing. sourceId
        // is not looked at because only one listener, with id 1, reports here.
        vcJavaLangObjectNull = (vc) != (null);
        if (vcJavaLangObjectNull) {
            vc.onRefundClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

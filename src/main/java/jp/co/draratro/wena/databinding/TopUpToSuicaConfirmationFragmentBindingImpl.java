/*
 * Binds the top-up confirmation screen: three included labeled list items show the payment method,
 * the top-up amount and the balance after top-up from the fragment's LiveData, and the
 * executeTopUp button's caption follows vc.isInit() while its click calls
 * vc.onExecuteTopUpClick(). setVc, changes in the three observed LiveData objects and
 * invalidateAll set bits in mDirtyFlags. executeBindings then takes a snapshot of those bits,
 * recomputes only the values that depend on them, writes them to the views and finally flushes the
 * three child bindings.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

import sony.wena.ui.settings.payment.suica.TopUpToSuicaConfirmationFragment;

public class TopUpToSuicaConfirmationFragmentBindingImpl extends TopUpToSuicaConfirmationFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: 0 is the root, 1 the button, and 2 to 4 receive the three
        // labeled_list_item_text includes as LabeledListItemTextBinding objects.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"labeled_list_item_text", "labeled_list_item_text", "labeled_list_item_text"},
            new int[] {2, 3, 4},
            new int[] {jp.co.draratro.wena.R.layout.labeled_list_item_text,
                jp.co.draratro.wena.R.layout.labeled_list_item_text,
                jp.co.draratro.wena.R.layout.labeled_list_item_text});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final jp.co.draratro.wena.databinding.LabeledListItemTextBinding mboundView01;
    @NonNull
    private final jp.co.draratro.wena.databinding.LabeledListItemTextBinding mboundView02;
    @NonNull
    private final jp.co.draratro.wena.databinding.LabeledListItemTextBinding mboundView03;
    // listeners
    private final View.OnClickListener mCallback6;

    /**
     * sourceId is not checked because mCallback6 is the only callback this binding creates. mVc is
     * read once into a local, so a concurrent setVc cannot null it between the check and the call;
     * with no fragment set, a click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // vc
        TopUpToSuicaConfirmationFragment vc = mVc;
        // vc != null
        boolean vcJavaLangObjectNull = false;



        vcJavaLangObjectNull = (vc) != (null);
        if (vcJavaLangObjectNull) {


            vc.onExecuteTopUpClick();
        }
    }

    public TopUpToSuicaConfirmationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TopUpToSuicaConfirmationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching ids 0 to 2 in
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[1]
            );
        this.executeTopUp.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (jp.co.draratro.wena.databinding.LabeledListItemTextBinding) bindings[2];
        // Each include becomes a contained binding; the methods below also forward invalidation,
        // pending checks, the lifecycle owner and execution to each child explicitly.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (jp.co.draratro.wena.databinding.LabeledListItemTextBinding) bindings[3];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (jp.co.draratro.wena.databinding.LabeledListItemTextBinding) bindings[4];
        setContainedBinding(this.mboundView03);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because every mask tested in executeBindings
                // includes 0x10.
                mDirtyFlags = 0x10L;
        }
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending also counts the included children, so a caller waiting for a settled layout
            // covers the three items too.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the variable id for vc and also the property id that setVc notifies; any other id
        // returns false.
        if (BR.vc == variableId) {
            setVc((TopUpToSuicaConfirmationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVc(@Nullable TopUpToSuicaConfirmationFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // 0x8 appears in every value mask but not in the 0x10-only block, so a new fragment
            // rereads its data without resetting the labels or the listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 balance after top-up, 1
        // top-up amount, 2 payment method. A true return tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVcBalanceAfterTopUp((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVcTopUpAmount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVcPaymentMethod((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcBalanceAfterTopUp(androidx.lifecycle.MutableLiveData<java.lang.Integer> VcBalanceAfterTopUp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcTopUpAmount(androidx.lifecycle.MutableLiveData<java.lang.Integer> VcTopUpAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcPaymentMethod(androidx.lifecycle.MutableLiveData<java.lang.String> VcPaymentMethod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vc
        TopUpToSuicaConfirmationFragment vc = mVc;
        // vc.isInit()
        boolean vcIsInit = false;
        // vc.getPaymentMethod()
        androidx.lifecycle.MutableLiveData<java.lang.String> vcPaymentMethod = null;
        // vc.getBalanceAfterTopUp()
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vcBalanceAfterTopUp = null;
        // vc.getTopUpAmount()
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vcTopUpAmount = null;
        // String.valueOf(vc.getBalanceAfterTopUp().getValue()) + "円"
        java.lang.String vcBalanceAfterTopUpText = null;
        // String.valueOf(vc.getTopUpAmount().getValue()) + "円"
        java.lang.String vcTopUpAmountText = null;
        // vc.isInit() ? @string/suicaTopUpAndIssue : @string/suicaExecuteTopUp
        java.lang.String executeTopUpText = null;
        // vc.getPaymentMethod().getValue()
        java.lang.String vcPaymentMethodGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is balance changed (0x1), new fragment (0x8) or full rebind (0x10).
            // Re-registering slot 0 moves observation to the current fragment's LiveData, or drops
            // it when vc is null. A value of 5000 gives 5000円, while a missing fragment or value
            // gives null円, because String.valueOf receives a null Integer.
            if ((dirtyFlags & 0x19L) != 0) {
                if (vc != null) {
                    vcBalanceAfterTopUp = vc.getBalanceAfterTopUp();
                }
                updateLiveDataRegistration(0, vcBalanceAfterTopUp);

                // read String.valueOf(vc.getBalanceAfterTopUp().getValue()) + "円"
                vcBalanceAfterTopUpText = (String.valueOf(vcBalanceAfterTopUp != null ? vcBalanceAfterTopUp.getValue() : null)) + ("円");
            }
            // 0x1a applies the same test to the top-up amount, using bit 0x2 instead of 0x1.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (vc != null) {
                    vcTopUpAmount = vc.getTopUpAmount();
                }
                updateLiveDataRegistration(1, vcTopUpAmount);

                // read String.valueOf(vc.getTopUpAmount().getValue()) + "円"
                vcTopUpAmountText = (String.valueOf(vcTopUpAmount != null ? vcTopUpAmount.getValue() : null)) + ("円");
            }
            // The caption depends only on the fragment, so only 0x8 or 0x10 recompute it; a null
            // vc leaves isInit false and selects suicaExecuteTopUp.
            if ((dirtyFlags & 0x18L) != 0) {
                if (vc != null) {
                    vcIsInit = vc.isInit();
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if(vcIsInit) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read vc.isInit() ? @string/suicaTopUpAndIssue : @string/suicaExecuteTopUp
                executeTopUpText = ((vcIsInit) ? (executeTopUp.getResources().getString(R.string.suicaTopUpAndIssue)) : (executeTopUp.getResources().getString(R.string.suicaExecuteTopUp)));
            }
            // The payment method is passed on as the raw String value, and it stays null when vc
            // or its LiveData is null.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (vc != null) {
                    vcPaymentMethod = vc.getPaymentMethod();
                }
                updateLiveDataRegistration(2, vcPaymentMethod);
                if (vcPaymentMethod != null) {
                    vcPaymentMethodGetValue = vcPaymentMethod.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.executeTopUp, executeTopUpText);
        }
        // Labels and the click listener do not depend on vc, so they are set only on a full
        // rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.executeTopUp.setOnClickListener(mCallback6);
            this.mboundView01.setLabel(getRoot().getResources().getString(R.string.suicaPaymentMethod));
            this.mboundView02.setLabel(getRoot().getResources().getString(R.string.suicaTopUpAmount));
            this.mboundView03.setLabel(getRoot().getResources().getString(R.string.suicaBalanceAfterTopUp));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView01.setValue(vcPaymentMethodGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView02.setValue(vcTopUpAmountText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView03.setValue(vcBalanceAfterTopUpText);
        }
        // The children run after their labels and values are set, so their views show this pass's
        // changes without waiting for a separate scheduled rebind.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc.balanceAfterTopUp
        flag 1 (0x2L): vc.topUpAmount
        flag 2 (0x4L): vc.paymentMethod
        flag 3 (0x8L): vc
        flag 4 (0x10L): all bindings (invalidateAll)
        flag 5 (0x20L): vc.isInit() false
        flag 6 (0x40L): vc.isInit() true
    flag mapping end*/
}

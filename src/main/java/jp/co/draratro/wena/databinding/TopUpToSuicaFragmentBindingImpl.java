/*
 * Binds the Suica top-up screen to a TopUpToSuicaFragment: it shows the balance string from a
 * LiveData, switches the balance label and the balance visibility on vc.isInit(), and keeps the
 * topUpAmount EditText in two-way sync with vc's top-up amount. setVc, changes in the two observed
 * LiveData objects and invalidateAll set bits in mDirtyFlags. executeBindings takes a snapshot of
 * those bits and writes only the dependent values, while the inverse listener carries user edits
 * back into the fragment.
 */
package jp.co.draratro.wena.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

import sony.wena.ui.settings.payment.suica.TopUpToSuicaFragment;
import sony.wena.util.extension.BooleanKt;

public class TopUpToSuicaFragmentBindingImpl extends TopUpToSuicaFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get slots 5 to 11; slots 0 to 4 hold the root and
        // the views with bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buyWithGooglePay, 5);
        sViewsWithIds.put(R.id.suicaCardArt, 6);
        sViewsWithIds.put(R.id.balanceItem, 7);
        sViewsWithIds.put(R.id.remarks, 8);
        sViewsWithIds.put(R.id.topUpAmountBox, 9);
        sViewsWithIds.put(R.id.topUpAmountLabel, 10);
        sViewsWithIds.put(R.id.topUpAmountCurrency, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener topUpAmountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vc.topUpAmount: writes the edited text back to it
            java.lang.String topUpAmountandroidTextAttrChanged = ((java.lang.String) androidx.databinding.adapters.TextViewBindingAdapter.getTextString(topUpAmount));
            // vc
            TopUpToSuicaFragment vc = mVc;
            // vc != null
            boolean vcJavaLangObjectNull = false;
            // vc.getTopUpAmount()
            androidx.lifecycle.MutableLiveData<java.lang.String> vcTopUpAmount = null;



            vcJavaLangObjectNull = (vc) != (null);
            if (vcJavaLangObjectNull) {

                vcTopUpAmount = vc.getTopUpAmount();



                // Setting the value triggers onChangeVcTopUpAmount, and the next pass writes the
                // same text back; TextViewBindingAdapter.setText compares it with the current text
                // first, so an unchanged field is left alone.
                if (vcTopUpAmount != null) {
                    // vc.getTopUpAmount().setValue(topUpAmountandroidTextAttrChanged)
                    vcTopUpAmount.setValue(((java.lang.String) topUpAmountandroidTextAttrChanged));
                }
            }
        }
    };

    public TopUpToSuicaFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 12 slots in all: five bound views plus the seven id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TopUpToSuicaFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots: the balance string at 0 and the top-up
        // amount at 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.balance.setTag(null);
        this.balanceLabel.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.topUpAmount.setTag(null);
        setRootTag(root);
        // The first pass after construction sees bit 0x8, so it also installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 selects every branch of executeBindings, including the one that attaches the
                // text watcher.
                mDirtyFlags = 0x8L;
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
        // 18 is the variable id for vc and also the property id that setVc notifies; any other id
        // returns false.
        if (BR.vc == variableId) {
            setVc((TopUpToSuicaFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVc(@Nullable TopUpToSuicaFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // 0x4 is in every value mask but not in the 0x8-only watcher test, so replacing the
            // fragment rereads its data without installing the watcher again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the balance string and slot 1 the top-up amount; a true return asks the base
        // class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVcBalanceString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVcTopUpAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcBalanceString(androidx.lifecycle.LiveData<java.lang.String> VcBalanceString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcTopUpAmount(androidx.lifecycle.MutableLiveData<java.lang.String> VcTopUpAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a change that arrives during this pass set
            // new bits for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vc
        TopUpToSuicaFragment vc = mVc;
        // vc.isInit()
        boolean vcIsInit = false;
        // vc.getBalanceString()
        androidx.lifecycle.LiveData<java.lang.String> vcBalanceString = null;
        // vc.getTopUpAmount()
        androidx.lifecycle.MutableLiveData<java.lang.String> vcTopUpAmount = null;
        // vc.isInit() ? getString(@string/suicaIssueAmountRequirements, 1000) : getString(@string/suicaBalance)
        java.lang.String balanceLabelText = null;
        // balanceLabel.getResources()
        Resources balanceLabelGetResources = null;
        // vc.getBalanceString().getValue()
        java.lang.String vcBalanceStringGetValue = null;
        // vc.getTopUpAmount().getValue()
        java.lang.String vcTopUpAmountGetValue = null;
        // BooleanKt.getVisibleOrGone(!vc.isInit())
        int balanceVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is balance changed (0x1), new fragment (0x4) or full rebind (0x8).
            // Re-registering slot 0 moves observation to the current fragment's LiveData, or drops
            // it when vc is null, which leaves the text null.
            if ((dirtyFlags & 0xdL) != 0) {
                if (vc != null) {
                    vcBalanceString = vc.getBalanceString();
                }
                updateLiveDataRegistration(0, vcBalanceString);
                if (vcBalanceString != null) {
                    vcBalanceStringGetValue = vcBalanceString.getValue();
                }
            }
            // The top-up amount follows the same pattern with bit 0x2, and its raw String value
            // goes into the EditText.
            if ((dirtyFlags & 0xeL) != 0) {
                if (vc != null) {
                    vcTopUpAmount = vc.getTopUpAmount();
                }
                updateLiveDataRegistration(1, vcTopUpAmount);
                if (vcTopUpAmount != null) {
                    vcTopUpAmountGetValue = vcTopUpAmount.getValue();
                }
            }
            // isInit depends only on the fragment, so it is read on 0x4 or 0x8; a null vc counts
            // as false.
            if ((dirtyFlags & 0xcL) != 0) {
                if (vc != null) {
                    vcIsInit = vc.isInit();
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(vcIsInit) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                balanceLabelGetResources = balanceLabel.getResources();
                // When isInit is true, the label uses suicaIssueAmountRequirements formatted with
                // the argument 1000; otherwise it uses suicaBalance.
                balanceLabelText = ((vcIsInit) ? (balanceLabelGetResources.getString(R.string.suicaIssueAmountRequirements, 1000)) : (balanceLabelGetResources.getString(R.string.suicaBalance)));
                // The balance visibility is derived from the negated flag, so it follows the
                // opposite of isInit.
                balanceVisibility = BooleanKt.getVisibleOrGone(!vcIsInit);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.balance.setVisibility(balanceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceLabel, balanceLabelText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balance, vcBalanceStringGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topUpAmount, vcTopUpAmountGetValue);
        }
        // The watcher is installed only on a full rebind; its last argument is the inverse
        // listener that copies the text into vc's top-up amount.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.topUpAmount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, topUpAmountandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc.balanceString
        flag 1 (0x2L): vc.topUpAmount
        flag 2 (0x4L): vc
        flag 3 (0x8L): all bindings (invalidateAll)
        flag 4 (0x10L): vc.isInit() false
        flag 5 (0x20L): vc.isInit() true
    flag mapping end*/
}

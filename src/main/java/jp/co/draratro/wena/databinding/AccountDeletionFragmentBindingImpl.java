/*
 * Connects an AccountDeletionFragment to the account-deletion screen by wiring seven clickable
 * views to its handlers. No text or other state is bound from the fragment. All seven listeners
 * are attached on the pass triggered by invalidateAll's 0x2 bit. Each listener carries a source id
 * that _internalCallbackOnClick turns into a call on whatever mVc holds at click time. Setting vc
 * only sets bit 0x1 and requests a rebind. There are no observable fields, so onFieldChange always
 * returns false.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

import sony.wena.ui.settings.account.AccountDeletionFragment;

public class AccountDeletionFragmentBindingImpl extends AccountDeletionFragmentBinding  implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fifteen views that have ids but no bound expression take slots 8 through 22. Slots 0 to
        // 7 hold the tagged views that receive listeners, including the withdrawal button at slot
        // 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountDeletionDescription1Title, 8);
        sViewsWithIds.put(R.id.accountDeletionDescription1Content, 9);
        sViewsWithIds.put(R.id.accountDeletionAlertTitleRemoved, 10);
        sViewsWithIds.put(R.id.accountDeletionDescriptionSuicaTitle, 11);
        sViewsWithIds.put(R.id.accountDeletionDescriptionSuicaContent1, 12);
        sViewsWithIds.put(R.id.accountDeletionDescriptionActivityLogTitle, 13);
        sViewsWithIds.put(R.id.accountDeletionDescriptionActivityLogContent, 14);
        sViewsWithIds.put(R.id.accountDeletionDescriptionMamorioTitle, 15);
        sViewsWithIds.put(R.id.accountDeletionDescriptionMamorioContent, 16);
        sViewsWithIds.put(R.id.accountDeletionAlertTitleNotRemoved, 17);
        sViewsWithIds.put(R.id.accountDeletionDescription2Content, 18);
        sViewsWithIds.put(R.id.accountDeletionDescriptionQrioTitle, 19);
        sViewsWithIds.put(R.id.accountDeletionDescriptionAmazonTitle, 20);
        sViewsWithIds.put(R.id.accountDeletionDescriptionObdanexTitle, 21);
        sViewsWithIds.put(R.id.allChecked, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    public AccountDeletionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 23 is the highest slot used, 22, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private AccountDeletionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are watched. The views follow the base constructor's parameter
        // order, not slot order; for example, the first TextView argument is slot 17.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[22]
            );
        // Among the base class's fields, only the withdrawal button carried a binding tag, because
        // it alone is given a listener.
        this.accountDeletionWenaAccountWithdrawal.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // The root is tagged with this binding so the base bind can find it again from the view.
        setRootTag(root);
        // listeners
        mCallback49 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 3);
        mCallback47 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 1);
        mCallback52 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 6);
        mCallback50 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 4);
        mCallback48 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 2);
        mCallback53 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 7);
        mCallback51 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 5);
        // This sets bit 0x2 so the first pass attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit that executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules the pass that reads and clears mDirtyFlags.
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
        // Only the vc id is accepted. Any other id changes nothing and returns false.
        if (BR.vc == variableId) {
            setVc((AccountDeletionFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVc(@Nullable AccountDeletionFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // No check in executeBindings tests bit 0x1, so setting vc updates no view. It still
            // makes hasPendingBindings return true until the next pass clears the bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable field is registered, so every notification is
        // ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags inside the lock means a change made during the pass sets new bits
            // and starts another pass.
            mDirtyFlags = 0;
        }
        AccountDeletionFragment vc = mVc;

        // Each full pass reapplies the same callbacks: the slot 6 button gets source 6, slots 1 to
        // 5 get sources 1 to 5, and slot 7 gets source 7.
        if ((dirtyFlags & 0x2L) != 0) {

            this.accountDeletionWenaAccountWithdrawal.setOnClickListener(mCallback52);
            this.mboundView1.setOnClickListener(mCallback47);
            this.mboundView2.setOnClickListener(mCallback48);
            this.mboundView3.setOnClickListener(mCallback49);
            this.mboundView4.setOnClickListener(mCallback50);
            this.mboundView5.setOnClickListener(mCallback51);
            this.mboundView7.setOnClickListener(mCallback53);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // For example, tapping the TextView in slot 3 fires mCallback49 with source 3, which calls
        // onAccountDeletionDescriptionQrioOpenClick.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vc != null
                boolean vcJavaLangObjectNull = false;
                AccountDeletionFragment vc = mVc;



                vcJavaLangObjectNull = (vc) != (null);
                // A null vc makes the click do nothing; the handler called is the fragment set
                // when the click happens, not the one set at bind time.
                if (vcJavaLangObjectNull) {
                    vc.onAccountDeletionDescriptionSuicaOpenClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vc != null
                boolean vcJavaLangObjectNull = false;
                AccountDeletionFragment vc = mVc;



                vcJavaLangObjectNull = (vc) != (null);
                // The TextView in slot 2 reaches this case through mCallback48, and is guarded
                // against a null vc the same way as case 1.
                if (vcJavaLangObjectNull) {
                    vc.onAccountDeletionDescriptionMamorioOpenClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vc != null
                boolean vcJavaLangObjectNull = false;
                AccountDeletionFragment vc = mVc;



                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {
                    vc.onAccountDeletionDescriptionQrioOpenClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vc != null
                boolean vcJavaLangObjectNull = false;
                AccountDeletionFragment vc = mVc;



                vcJavaLangObjectNull = (vc) != (null);
                // Source 4 comes from the TextView in slot 4 through mCallback50, and is dropped
                // while no fragment is set.
                if (vcJavaLangObjectNull) {
                    vc.onAccountDeletionDescriptionAmazonOpenClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vc != null
                boolean vcJavaLangObjectNull = false;
                AccountDeletionFragment vc = mVc;



                vcJavaLangObjectNull = (vc) != (null);
                // Source 5 comes from the TextView in slot 5 through mCallback51.
                if (vcJavaLangObjectNull) {
                    vc.onAccountDeletionDescriptionObdanexOpenClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // vc != null
                boolean vcJavaLangObjectNull = false;
                AccountDeletionFragment vc = mVc;



                vcJavaLangObjectNull = (vc) != (null);
                // This is reached only from the accountDeletionWenaAccountWithdrawal button in
                // slot 6; without a fragment the withdrawal request is ignored.
                if (vcJavaLangObjectNull) {
                    vc.onAccountDeletionWenaAccountWithdrawalClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // vc != null
                boolean vcJavaLangObjectNull = false;
                AccountDeletionFragment vc = mVc;



                vcJavaLangObjectNull = (vc) != (null);
                // Source 7 comes from the TextView in slot 7; like the other cases, it calls
                // nothing while vc is null.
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
        flag 0 (0x1L): vc
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Declares the binding for the secession_suica_confirmation_fragment layout. It exposes sixteen
 * TextViews for account, bank, balance, fee and refund details, one Button, and a bindable
 * SecessionSuicaConfirmationFragment in mVc. The concrete subclass supplies every view through the
 * constructor and implements setVc. This class only stores the views and offers static inflate and
 * bind factories that reach inflateInternal or bind with this layout id. All view fields are
 * final, so a binding keeps referring to the same widget instances for its lifetime.
 */
package jp.co.draratro.wena.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.payment.suica.secession.SecessionSuicaConfirmationFragment;

@SuppressLint("RestrictedApi")
public abstract class SecessionSuicaConfirmationFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView accountHolderLabel;

    @NonNull
    public final TextView accountName;

    @NonNull
    public final TextView accountNumber;

    @NonNull
    public final TextView accountNumberLabel;

    @NonNull
    public final TextView accountType;

    @NonNull
    public final TextView accountTypeLabel;

    @NonNull
    public final TextView balance;

    @NonNull
    public final TextView balanceLabel;

    @NonNull
    public final TextView bankCode;

    @NonNull
    public final TextView bankCodeLabel;

    @NonNull
    public final TextView branchCode;

    @NonNull
    public final TextView branchCodeLabel;

    @NonNull
    public final TextView breakdownLabel;

    @NonNull
    public final TextView fee;

    @NonNull
    public final TextView feeLabel;

    /**
     * The only Button in the layout; no click handling is attached in this class.
     */
    @NonNull
    public final Button refundApplication;

    @NonNull
    public final TextView refundInfoLabel;

    @Bindable
    protected SecessionSuicaConfirmationFragment mVc;

    /**
     * Views arrive in alphabetical order by field name, and a subclass must pass them in exactly
     * this order. All of them except refundApplication are TextViews, so swapping two would still
     * compile and silently wire the wrong widget.
     */
    protected SecessionSuicaConfirmationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView accountHolderLabel
        , TextView accountName
        , TextView accountNumber
        , TextView accountNumberLabel
        , TextView accountType
        , TextView accountTypeLabel
        , TextView balance
        , TextView balanceLabel
        , TextView bankCode
        , TextView bankCodeLabel
        , TextView branchCode
        , TextView branchCodeLabel
        , TextView breakdownLabel
        , TextView fee
        , TextView feeLabel
        , Button refundApplication
        , TextView refundInfoLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountHolderLabel = accountHolderLabel;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.accountNumberLabel = accountNumberLabel;
        this.accountType = accountType;
        this.accountTypeLabel = accountTypeLabel;
        this.balance = balance;
        this.balanceLabel = balanceLabel;
        this.bankCode = bankCode;
        this.bankCodeLabel = bankCodeLabel;
        this.branchCode = branchCode;
        this.branchCodeLabel = branchCodeLabel;
        this.breakdownLabel = breakdownLabel;
        this.fee = fee;
        this.feeLabel = feeLabel;
        this.refundApplication = refundApplication;
        this.refundInfoLabel = refundInfoLabel;
    }

    public abstract void setVc(@Nullable SecessionSuicaConfirmationFragment Vc);

    /**
     * Returns whatever setVc last stored, or null before that.
     */
    @Nullable
    public SecessionSuicaConfirmationFragment getVc() {
        return mVc;
    }

    @CheckResult
    @NonNull
    public static SecessionSuicaConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component when the caller passes none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @CheckResult
    @NonNull
    public static SecessionSuicaConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the view is added to root. The cast depends on this layout id
        // resolving to a subclass of this type.
        return (SecessionSuicaConfirmationFragmentBinding)inflateInternal(inflater, R.layout.secession_suica_confirmation_fragment, root, attachToRoot, component);
    }

    @CheckResult
    @NonNull
    public static SecessionSuicaConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @CheckResult
    @NonNull
    public static SecessionSuicaConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the caller must attach the returned root itself.
        return (SecessionSuicaConfirmationFragmentBinding)inflateInternal(inflater, R.layout.secession_suica_confirmation_fragment, null, false, component);
    }

    @CheckResult
    @NonNull
    public static SecessionSuicaConfirmationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @CheckResult
    @NonNull
    public static SecessionSuicaConfirmationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses an existing view hierarchy of this layout instead of inflating a new one.
        return (SecessionSuicaConfirmationFragmentBinding)bind(component, view, R.layout.secession_suica_confirmation_fragment);
    }
}

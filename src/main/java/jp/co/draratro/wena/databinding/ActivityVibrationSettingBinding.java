/*
 * Declares the abstract binding type for the activity_vibration_setting layout. It holds the three
 * ID'd views and the @Bindable activity in mVc, and leaves setVc to the generated subclass. Every
 * static inflate and bind method resolves to that one layout resource and casts the result. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

import sony.wena.controller.activities.setting.VibrationSettingActivity;
import sony.wena.views.widget.WenaSpinner;

public abstract class ActivityVibrationSettingBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WenaSpinner vibStrength;

    /**
     * Holds the activity whose LiveData the layout reads. Only the subclass's setVc assigns it,
     * and getVc just returns the current value, which may be null.
     */
    @Bindable
    protected VibrationSettingActivity mVc;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The view references
     * are fixed here and never reassigned.
     */
    protected ActivityVibrationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              AppBarLayout appBarLayout, Toolbar toolbar, WenaSpinner vibStrength) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.vibStrength = vibStrength;
    }

    public abstract void setVc(@Nullable VibrationSettingActivity Vc);

    @Nullable
    public VibrationSettingActivity getVc() {
        return mVc;
    }

    @NonNull
    public static ActivityVibrationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static ActivityVibrationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the binding is always inflated from activity_vibration_setting.
        return ((ActivityVibrationSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_vibration_setting, root, attachToRoot, component));
    }

    @NonNull
    public static ActivityVibrationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static ActivityVibrationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is not
        // attached anywhere.
        return ((ActivityVibrationSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_vibration_setting, null, false, component));
    }

    public static ActivityVibrationSettingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ActivityVibrationSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from activity_vibration_setting instead of inflating a new
        // one.
        return (ActivityVibrationSettingBinding) bind(component, view, R.layout.activity_vibration_setting);
    }
}

/*
 * Abstract binding for the status_settings layout. It holds the ok button, the order-label list
 * and the reset text view, plus the Vc fragment variable, and offers inflate and bind factories.
 * All inflate overloads lead to ViewDataBinding.inflateInternal with status_settings, and the
 * non-deprecated ones supply DataBindingUtil's default component. A subclass such as
 * StatusSettingsBindingImpl fills in the fields and wires the clicks.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sony.wena.ui.settings.display.StatusSettingsFragment;
import sony.wena.views.widget.WenaOrderLabelRecyclerView;

public abstract class StatusSettingsBinding extends ViewDataBinding {
        @NonNull
    public final Button okButton;
    @NonNull
    public final WenaOrderLabelRecyclerView recyclerView;
    @NonNull
    public final TextView resetButton;
    @Bindable
    protected StatusSettingsFragment mVc;
    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks. The
     * three views arrive already found by mapBindings.
     */
    protected StatusSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button okButton
        , WenaOrderLabelRecyclerView recyclerView
        , TextView resetButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.recyclerView = recyclerView;
        this.resetButton = resetButton;
    }
    /**
     * The subclass decides whether setting Vc schedules a rebind.
     */
    public abstract void setVc(@Nullable StatusSettingsFragment Vc);
    @Nullable
    public StatusSettingsFragment getVc() {
        return mVc;
    }
    @NonNull
    public static StatusSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StatusSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only lends layout parameters and the inflated tree
        // stays detached.
        return ViewDataBinding.<StatusSettingsBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.status_settings, root, attachToRoot, component);
    }
    @NonNull
    public static StatusSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StatusSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no container layout parameters.
        return ViewDataBinding.<StatusSettingsBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.status_settings, null, false, component);
    }
    public static StatusSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StatusSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of a status_settings layout, so that the cast holds.
        return (StatusSettingsBinding)bind(component, view, jp.co.draratro.wena.R.layout.status_settings);
    }
}

/*
 * Declares the binding for the schedule_settings_list_item layout and exposes its CheckBox as
 * check. There is no bindable variable, so callers only inflate or bind a view and then work with
 * check directly. Every factory reaches inflateInternal or bind with
 * R.layout.schedule_settings_list_item. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package jp.co.draratro.wena.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

@SuppressLint("RestrictedApi")
public abstract class ScheduleSettingsListItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox check;

    /**
     * The CheckBox comes from the concrete subclass and is stored once, since the field is final.
     */
    protected ScheduleSettingsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox check) {
        super(_bindingComponent, _root, _localFieldCount);
        this.check = check;
    }

    @CheckResult
    @NonNull
    public static ScheduleSettingsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @CheckResult
    @NonNull
    public static ScheduleSettingsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root still supplies layout params, but the view is not added to
        // it.
        return (ScheduleSettingsListItemBinding)inflateInternal(inflater, R.layout.schedule_settings_list_item, root, attachToRoot, component);
    }

    @CheckResult
    @NonNull
    public static ScheduleSettingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @CheckResult
    @NonNull
    public static ScheduleSettingsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so container layout params are not applied and the caller attaches
        // the root.
        return (ScheduleSettingsListItemBinding)inflateInternal(inflater, R.layout.schedule_settings_list_item, null, false, component);
    }

    @CheckResult
    @NonNull
    public static ScheduleSettingsListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @CheckResult
    @NonNull
    public static ScheduleSettingsListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (ScheduleSettingsListItemBinding)bind(component, view, R.layout.schedule_settings_list_item);
    }
}

/*
 * Declares the view field and static factories for the schedule_settings_list_header layout,
 * exposing its SwitchCompat and a ScheduleSettingsFragment variable. Callers inflate or bind
 * through the static methods, which reach inflateInternal or bind with the layout id and cast the
 * result. The concrete subclass implements setVc and drives rebinding, while getVc returns
 * whatever was last stored.
 */
package jp.co.draratro.wena.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.schedule.ScheduleSettingsFragment;

@SuppressLint("RestrictedApi")
public abstract class ScheduleSettingsListHeaderBinding extends ViewDataBinding {

    @NonNull
    public final SwitchCompat scheduleSettingsSwitch;

    @Bindable
    protected ScheduleSettingsFragment mVc;

    /**
     * The subclass passes the switch it cast from its bindings array. _localFieldCount tells the
     * base class how many observable fields it will track.
     */
    protected ScheduleSettingsListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat scheduleSettingsSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scheduleSettingsSwitch = scheduleSettingsSwitch;
    }

    public abstract void setVc(@Nullable ScheduleSettingsFragment Vc);

    /**
     * Returns null until setVc has stored a value.
     */
    @Nullable
    public ScheduleSettingsFragment getVc() {
        return mVc;
    }

    @CheckResult
    @NonNull
    public static ScheduleSettingsListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument fall back to
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @CheckResult
    @NonNull
    public static ScheduleSettingsListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root. The cast holds only if
        // this layout id resolves to a ScheduleSettingsListHeaderBinding subclass.
        return (ScheduleSettingsListHeaderBinding)inflateInternal(inflater, R.layout.schedule_settings_list_header, root, attachToRoot, component);
    }

    @CheckResult
    @NonNull
    public static ScheduleSettingsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @CheckResult
    @NonNull
    public static ScheduleSettingsListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so no container layout params are applied and the caller must
        // attach the root itself.
        return (ScheduleSettingsListHeaderBinding)inflateInternal(inflater, R.layout.schedule_settings_list_header, null, false, component);
    }

    @CheckResult
    @NonNull
    public static ScheduleSettingsListHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @CheckResult
    @NonNull
    public static ScheduleSettingsListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already-inflated view of this layout instead of creating a new one.
        return (ScheduleSettingsListHeaderBinding)bind(component, view, R.layout.schedule_settings_list_header);
    }
}

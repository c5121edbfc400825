/*
 * Holds typed references to the night settings layout: the auto power-off switch and the start and
 * end rows, each with a label and a value text. It also keeps the NightSettingsFragment exposed as
 * the layout variable mVc. A concrete subclass supplies setVc and the binding logic. The static
 * inflate and bind overloads all resolve through R.layout.night_settings_fragment, and use
 * DataBindingUtil's default component when none is passed.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.night.NightSettingsFragment;

public abstract class NightSettingsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Switch autoPowerOffEnabledSwitch;
    @NonNull
    public final android.widget.RelativeLayout endTime;
    @NonNull
    public final android.widget.TextView endTimeLabel;
    @NonNull
    public final android.widget.TextView endTimeValue;
    @NonNull
    public final android.widget.RelativeLayout startTime;
    @NonNull
    public final android.widget.TextView startTimeLabel;
    @NonNull
    public final android.widget.TextView startTimeValue;

    /**
     * Written by the subclass's setVc; getVc returns it unchanged, and it is null until set.
     */
    @Bindable
    protected NightSettingsFragment mVc;

    protected NightSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Switch autoPowerOffEnabledSwitch
        , android.widget.RelativeLayout endTime
        , android.widget.TextView endTimeLabel
        , android.widget.TextView endTimeValue
        , android.widget.RelativeLayout startTime
        , android.widget.TextView startTimeLabel
        , android.widget.TextView startTimeValue
    ) {
        // The subclass passes the views already cast to their types; this constructor only stores
        // them in the public final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoPowerOffEnabledSwitch = autoPowerOffEnabledSwitch;
        this.endTime = endTime;
        this.endTimeLabel = endTimeLabel;
        this.endTimeValue = endTimeValue;
        this.startTime = startTime;
        this.startTimeLabel = startTimeLabel;
        this.startTimeValue = startTimeValue;
    }
    /**
     * The implementation must store the fragment in mVc and schedule a rebind for the layout
     * expressions that refer to it.
     */
    public abstract void setVc(@Nullable sony.wena.ui.settings.night.NightSettingsFragment Vc);
    @Nullable
    public sony.wena.ui.settings.night.NightSettingsFragment getVc() {
        return mVc;
    }
    @NonNull
    public static NightSettingsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NightSettingsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates and binds in one step; attachToRoot decides whether the new view is added to
        // root or only uses its layout params.
        return androidx.databinding.ViewDataBinding.<NightSettingsFragmentBinding>inflateInternal(inflater, R.layout.night_settings_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static NightSettingsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NightSettingsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return androidx.databinding.ViewDataBinding.<NightSettingsFragmentBinding>inflateInternal(inflater, R.layout.night_settings_fragment, null, false, component);
    }
    @NonNull
    public static NightSettingsFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NightSettingsFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must be the root of the night settings layout so that the binding found for it
        // matches this type.
        return (NightSettingsFragmentBinding)bind(component, view, R.layout.night_settings_fragment);
    }
}

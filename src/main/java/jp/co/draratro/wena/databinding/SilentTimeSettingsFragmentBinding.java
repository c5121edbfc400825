/*
 * Abstract binding for the silent_time_settings_fragment layout, exposing a start row and an end
 * row, each a RelativeLayout holding a label TextView and a value TextView. It also holds the
 * SilentTimeSettingsFragment controller in the @Bindable field mVc. setVc is left abstract, so the
 * concrete binding can flag a rebind when the controller changes. getVc simply returns the stored
 * reference, which is null until set. Instances come only from the static inflate and bind
 * methods, which use R.layout.silent_time_settings_fragment and fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class SilentTimeSettingsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout endTime;
    @NonNull
    public final TextView endTimeLabel;
    @NonNull
    public final TextView endTimeValue;
    @NonNull
    public final RelativeLayout startTime;
    @NonNull
    public final TextView startTimeLabel;
    @NonNull
    public final TextView startTimeValue;

    /**
     * The subclass locates the six views and they are stored here once; their enabled state is
     * tied to the silent-time switch in the subclass.
     */
    protected SilentTimeSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout endTime
        , TextView endTimeLabel
        , TextView endTimeValue
        , RelativeLayout startTime
        , TextView startTimeLabel
        , TextView startTimeValue
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endTime = endTime;
        this.endTimeLabel = endTimeLabel;
        this.endTimeValue = endTimeValue;
        this.startTime = startTime;
        this.startTimeLabel = startTimeLabel;
        this.startTimeValue = startTimeValue;
    }

    @Bindable
    protected sony.wena.ui.settings.night.SilentTimeSettingsFragment mVc;

    public abstract void setVc(@Nullable sony.wena.ui.settings.night.SilentTimeSettingsFragment vc);

    @Nullable
    public sony.wena.ui.settings.night.SilentTimeSettingsFragment getVc() {
        return mVc;
    }

    @NonNull
    public static SilentTimeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SilentTimeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SilentTimeSettingsFragmentBinding>inflateInternal(inflater, R.layout.silent_time_settings_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SilentTimeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SilentTimeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root view.
        return ViewDataBinding.<SilentTimeSettingsFragmentBinding>inflateInternal(inflater, R.layout.silent_time_settings_fragment, null, false, component);
    }

    public static SilentTimeSettingsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SilentTimeSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view tree of silent_time_settings_fragment rather than inflating a new
        // one.
        return (SilentTimeSettingsFragmentBinding)bind(component, view, R.layout.silent_time_settings_fragment);
    }
}

/*
 * Declares the binding for the notification_settings_fragment layout: one ListView field plus a
 * NotificationSettingsFragment variable that a concrete subclass stores through setVc. The static
 * inflate and bind methods are the entry points. The overloads without a component pass
 * DataBindingUtil's default component, and every path hands this layout's id to ViewDataBinding to
 * get the concrete binding.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationSettingsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ListView listView;

    /**
     * _localFieldCount passes straight to ViewDataBinding and sizes the observed-field slots the
     * subclass may register.
     */
    protected NotificationSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ListView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }
    public abstract void setVc(@Nullable sony.wena.ui.settings.notification.NotificationSettingsFragment Vc);

    @Nullable
    public sony.wena.ui.settings.notification.NotificationSettingsFragment getVc() {
        return mVc;
    }

    @Bindable
    protected sony.wena.ui.settings.notification.NotificationSettingsFragment mVc;

    @NonNull
    public static NotificationSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot decides whether the inflated view is added to root, and root may be null.
     */
    @NonNull
    @Deprecated
    public static NotificationSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<NotificationSettingsFragmentBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.notification_settings_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static NotificationSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the view itself.
        return androidx.databinding.ViewDataBinding.<NotificationSettingsFragmentBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.notification_settings_fragment, null, false, component);
    }
    @NonNull
    public static NotificationSettingsFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // bind wraps a view that is already inflated, and the cast expects that view to come from
        // this layout.
        return (NotificationSettingsFragmentBinding)bind(component, view, jp.co.draratro.wena.R.layout.notification_settings_fragment);
    }
}

/*
 * Binding for the notification_settings_list_footer layout: one Button, addNotification, plus a
 * NotificationSettingsFragment variable that a concrete subclass stores through setVc. Instances
 * come from the static inflate and bind methods. The versions without a component use
 * DataBindingUtil's default component, and every path passes this layout's id to ViewDataBinding.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationSettingsListFooterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button addNotification;

    /**
     * addNotification is set once here; _localFieldCount is passed straight to ViewDataBinding for
     * the subclass's observed slots.
     */
    protected NotificationSettingsListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button addNotification
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addNotification = addNotification;
    }
    /**
     * The subclass decides whether assigning the fragment also schedules a rebind.
     */
    public abstract void setVc(@Nullable sony.wena.ui.settings.notification.NotificationSettingsFragment Vc);

    @Nullable
    public sony.wena.ui.settings.notification.NotificationSettingsFragment getVc() {
        return mVc;
    }

    @Bindable
    protected sony.wena.ui.settings.notification.NotificationSettingsFragment mVc;

    @NonNull
    public static NotificationSettingsListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationSettingsListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot controls whether the inflated footer is added to root, which may be null.
        return androidx.databinding.ViewDataBinding.<NotificationSettingsListFooterBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.notification_settings_list_footer, root, attachToRoot, component);
    }
    @NonNull
    public static NotificationSettingsListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationSettingsListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the footer itself.
        return androidx.databinding.ViewDataBinding.<NotificationSettingsListFooterBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.notification_settings_list_footer, null, false, component);
    }
    @NonNull
    public static NotificationSettingsListFooterBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationSettingsListFooterBinding bind(@NonNull View view, @Nullable Object component) {
        // bind wraps an existing view, and the cast expects that view to come from the footer
        // layout.
        return (NotificationSettingsListFooterBinding)bind(component, view, jp.co.draratro.wena.R.layout.notification_settings_list_footer);
    }
}

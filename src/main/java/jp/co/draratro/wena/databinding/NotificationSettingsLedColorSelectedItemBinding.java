/*
 * Binding for the notification_settings_led_color_selected_item layout, whose only exposed view is
 * the TextView text1 and which holds no variables. The static inflate and bind methods create it.
 * The component-less overloads supply DataBindingUtil's default component, and all of them pass
 * this layout's id to ViewDataBinding, which picks the concrete binding class.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationSettingsLedColorSelectedItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView text1;

    /**
     * The constructor stores text1 once; _localFieldCount is forwarded unchanged to
     * ViewDataBinding.
     */
    protected NotificationSettingsLedColorSelectedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView text1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text1 = text1;
    }

    @NonNull
    public static NotificationSettingsLedColorSelectedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationSettingsLedColorSelectedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; only when attachToRoot is true does the inflated view join root.
        return androidx.databinding.ViewDataBinding.<NotificationSettingsLedColorSelectedItemBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.notification_settings_led_color_selected_item, root, attachToRoot, component);
    }
    @NonNull
    public static NotificationSettingsLedColorSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationSettingsLedColorSelectedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, leaving placement of the view to the caller.
        return androidx.databinding.ViewDataBinding.<NotificationSettingsLedColorSelectedItemBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.notification_settings_led_color_selected_item, null, false, component);
    }
    @NonNull
    public static NotificationSettingsLedColorSelectedItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationSettingsLedColorSelectedItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view, and the cast assumes it was built from the selected-item
        // layout.
        return (NotificationSettingsLedColorSelectedItemBinding)bind(component, view, jp.co.draratro.wena.R.layout.notification_settings_led_color_selected_item);
    }
}

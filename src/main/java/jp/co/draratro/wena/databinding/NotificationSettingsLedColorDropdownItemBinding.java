/*
 * Binding for the notification_settings_led_color_dropdown_item layout, exposing its single
 * TextView as text1 with no variables or observed fields. Callers get it through the static
 * inflate or bind methods. The overloads without a component forward DataBindingUtil's default
 * component, and every path passes this layout's id so ViewDataBinding can build the matching
 * concrete binding.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationSettingsLedColorDropdownItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView text1;

    /**
     * text1 is assigned once here and is final afterwards; _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected NotificationSettingsLedColorDropdownItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView text1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text1 = text1;
    }

    @NonNull
    public static NotificationSettingsLedColorDropdownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationSettingsLedColorDropdownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; root may be null.
        return androidx.databinding.ViewDataBinding.<NotificationSettingsLedColorDropdownItemBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.notification_settings_led_color_dropdown_item, root, attachToRoot, component);
    }
    @NonNull
    public static NotificationSettingsLedColorDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationSettingsLedColorDropdownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller places the returned view itself.
        return androidx.databinding.ViewDataBinding.<NotificationSettingsLedColorDropdownItemBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.notification_settings_led_color_dropdown_item, null, false, component);
    }
    @NonNull
    public static NotificationSettingsLedColorDropdownItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationSettingsLedColorDropdownItemBinding bind(@NonNull View view, @Nullable Object component) {
        // bind does not inflate anything, and the cast expects a view that came from this
        // dropdown-item layout.
        return (NotificationSettingsLedColorDropdownItemBinding)bind(component, view, jp.co.draratro.wena.R.layout.notification_settings_led_color_dropdown_item);
    }
}

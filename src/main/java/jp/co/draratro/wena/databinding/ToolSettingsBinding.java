/*
 * Declares the typed binding for the tool_settings layout. It exposes the OK button, the reset
 * TextView and a WenaOrderLabelRecyclerView, and holds a ToolSettingsFragment in mVc as the click
 * target. Subclasses receive the views in the constructor and implement setVc. The static inflate
 * and bind overloads all resolve to the tool_settings layout id, and the overloads without a
 * component use DataBindingUtil's default component.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class ToolSettingsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button okButton;
    /**
     * Exposed for the caller to configure; no binding expression sets its content.
     */
    @NonNull
    public final sony.wena.views.widget.WenaOrderLabelRecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView resetButton;

    /**
     * Bindable so that notifyPropertyChanged with this variable's id reaches listeners on the
     * binding.
     */
    @Bindable
    protected sony.wena.ui.settings.display.ToolSettingsFragment mVc;

    protected ToolSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button okButton, sony.wena.views.widget.WenaOrderLabelRecyclerView recyclerView,
        android.widget.TextView resetButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.recyclerView = recyclerView;
        this.resetButton = resetButton;
    }
    /**
     * Implementations store the fragment; click handling reads it when each click happens.
     */
    public abstract void setVc(@Nullable sony.wena.ui.settings.display.ToolSettingsFragment Vc);

    @Nullable
    public sony.wena.ui.settings.display.ToolSettingsFragment getVc() {
        return mVc;
    }

    @NonNull
    public static ToolSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The four-argument form does the inflation; the overload without a component routes here.
        return ViewDataBinding.<ToolSettingsBinding>inflateInternal(inflater, R.layout.tool_settings, root, attachToRoot, component);
    }
    @NonNull
    public static ToolSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is not attached to anything.
        return ViewDataBinding.<ToolSettingsBinding>inflateInternal(inflater, R.layout.tool_settings, null, false, component);
    }
    public static ToolSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only for a view inflated from tool_settings.
        return (ToolSettingsBinding)bind(component, view, R.layout.tool_settings);
    }
}

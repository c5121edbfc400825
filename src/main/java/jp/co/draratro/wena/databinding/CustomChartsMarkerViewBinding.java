/*
 * Abstract binding for the custom_charts_marker_view layout that exposes its single TextView as
 * tvContent. Each inflate overload without a component forwards DataBindingUtil's default
 * component to the overload that calls inflateInternal with that layout id. bind wraps a view that
 * was already inflated from the same layout.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class CustomChartsMarkerViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContent;

    protected CustomChartsMarkerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvContent) {
        // The local field count goes straight to the base class, which sizes its observer slots
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
    }

    @NonNull
    public static CustomChartsMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CustomChartsMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot keep their LayoutInflater meaning: root supplies layout parameters
        // and, when attachToRoot is true, becomes the parent.
        return ViewDataBinding.<CustomChartsMarkerViewBinding>inflateInternal(inflater, R.layout.custom_charts_marker_view, root, attachToRoot, component);
    }

    @NonNull
    public static CustomChartsMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CustomChartsMarkerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the returned root view is detached.
        return ViewDataBinding.<CustomChartsMarkerViewBinding>inflateInternal(inflater, R.layout.custom_charts_marker_view, null, false, component);
    }

    public static CustomChartsMarkerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CustomChartsMarkerViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the component which binding class to produce, so the cast holds only
        // for views inflated from this layout.
        return (CustomChartsMarkerViewBinding)bind(component, view, R.layout.custom_charts_marker_view);
    }
}

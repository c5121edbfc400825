/*
 * Declares the typed view references and the Vc variable for its layout, along with static
 * factories that inflate or bind it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the start_suica_fragment layout id. bind casts the binding
 * found or created for an existing view. A subclass supplies setVc and the update logic.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sony.wena.ui.settings.payment.suica.StartSuicaFragment;

/**
 * The subclass constructor passes in views already located by mapBindings, so message and
 * suicaCardArt need no findViewById.
 */
public abstract class StartSuicaFragmentBinding extends ViewDataBinding {
        @NonNull
    public final TextView message;
    @NonNull
    public final ImageView suicaCardArt;
    @Bindable
    protected StartSuicaFragment mVc;
    protected StartSuicaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView message
        , ImageView suicaCardArt
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.message = message;
        this.suicaCardArt = suicaCardArt;
    }
    public abstract void setVc(@Nullable StartSuicaFragment Vc);
    @Nullable
    public StartSuicaFragment getVc() {
        return mVc;
    }
    @NonNull
    public static StartSuicaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StartSuicaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the inflated views
        // are not added to it.
        return ViewDataBinding.<StartSuicaFragmentBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.start_suica_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static StartSuicaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StartSuicaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the root view gets no layout parameters from a container.
        return ViewDataBinding.<StartSuicaFragmentBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.start_suica_fragment, null, false, component);
    }
    public static StartSuicaFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StartSuicaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of this layout for the cast to hold.
        return (StartSuicaFragmentBinding)bind(component, view, jp.co.draratro.wena.R.layout.start_suica_fragment);
    }
}

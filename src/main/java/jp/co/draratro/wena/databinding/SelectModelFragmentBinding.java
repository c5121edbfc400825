/*
 * Abstract binding for the select_model_fragment layout. It exposes the two about texts, the login
 * button, the loginFinished container, the model ViewPager and the region WenaSpinner, plus a
 * SelectModelFragment variable. Its inflate and bind factories load or attach that layout and
 * return the concrete binding typed as this class; setVc is left to the subclass, which decides
 * what rebinding it triggers.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SelectModelFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView aboutEditProfile;
    @NonNull
    public final android.widget.TextView aboutLegacy;
    @NonNull
    public final android.widget.Button loginButton;
    @NonNull
    public final android.widget.LinearLayout loginFinished;
    @NonNull
    public final androidx.viewpager.widget.ViewPager productModelPager;
    @NonNull
    public final sony.wena.views.widget.WenaSpinner regionSpinner;
    /**
     * Holds the fragment last passed to the subclass's setVc; getVc returns null until one has
     * been set.
     */
    @Bindable
    protected sony.wena.ui.tutorial.pairing.SelectModelFragment mVc;

    /**
     * The views arrive already found in the inflated layout and are stored in final public fields,
     * so they stay the same objects for the life of the binding.
     */
    protected SelectModelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView aboutEditProfile, android.widget.TextView aboutLegacy, android.widget.Button loginButton,
        android.widget.LinearLayout loginFinished, androidx.viewpager.widget.ViewPager productModelPager,
        sony.wena.views.widget.WenaSpinner regionSpinner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutEditProfile = aboutEditProfile;
        this.aboutLegacy = aboutLegacy;
        this.loginButton = loginButton;
        this.loginFinished = loginFinished;
        this.productModelPager = productModelPager;
        this.regionSpinner = regionSpinner;
    }
    /**
     * The concrete subclass stores the fragment in mVc and decides which views to refresh.
     */
    public abstract void setVc(@Nullable sony.wena.ui.tutorial.pairing.SelectModelFragment Vc);
    @Nullable
    public sony.wena.ui.tutorial.pairing.SelectModelFragment getVc() {
        return mVc;
    }
    /**
     * Uses the default binding component. root, when given, supplies layout parameters, and
     * attachToRoot decides whether the inflated view is added to it.
     */
    @NonNull
    public static SelectModelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload takes an explicit component and has inflateInternal inflate
     * select_model_fragment and return the binding made for it.
     */
    @NonNull
    @Deprecated
    public static SelectModelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SelectModelFragmentBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.select_model_fragment, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container and is
     * not attached anywhere.
     */
    @NonNull
    public static SelectModelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelectModelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SelectModelFragmentBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.select_model_fragment, null, false, component);
    }
    /**
     * Binds a view that was already inflated from select_model_fragment, using the default
     * component.
     */
    public static SelectModelFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SelectModelFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SelectModelFragmentBinding)bind(component, view, jp.co.draratro.wena.R.layout.select_model_fragment);
    }
}

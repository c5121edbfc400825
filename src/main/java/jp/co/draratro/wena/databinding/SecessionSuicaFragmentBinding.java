/*
 * Abstract binding for the secession_suica_fragment layout. It holds the agree button, the cancel
 * and terms texts, and the SecessionSuicaFragment variable, and its static factories inflate or
 * bind that layout. The concrete subclass implements setVc and the binding logic, and the
 * factories return it typed as this class.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SecessionSuicaFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button agree;
    @NonNull
    public final android.widget.TextView cancel;
    @NonNull
    public final android.widget.TextView terms;
    /**
     * Set only through the subclass's setVc; getVc returns it as it is, and it is null until a
     * fragment has been set.
     */
    @Bindable
    protected sony.wena.ui.settings.payment.suica.secession.SecessionSuicaFragment mVc;

    /**
     * Takes views the subclass has already found in the inflated tree. _localFieldCount is the
     * number of observable slots the subclass reserves, which is 0 in
     * SecessionSuicaFragmentBindingImpl.
     */
    protected SecessionSuicaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button agree, android.widget.TextView cancel, android.widget.TextView terms
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agree = agree;
        this.cancel = cancel;
        this.terms = terms;
    }
    public abstract void setVc(@Nullable sony.wena.ui.settings.payment.suica.secession.SecessionSuicaFragment Vc);
    @Nullable
    public sony.wena.ui.settings.payment.suica.secession.SecessionSuicaFragment getVc() {
        return mVc;
    }
    /**
     * Uses the default binding component. root, when given, supplies layout parameters, and
     * attachToRoot decides whether the inflated view is added to it.
     */
    @NonNull
    public static SecessionSuicaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload takes an explicit component and has inflateInternal inflate
     * secession_suica_fragment and return the binding for it.
     */
    @NonNull
    @Deprecated
    public static SecessionSuicaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SecessionSuicaFragmentBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.secession_suica_fragment, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container and is
     * not attached.
     */
    @NonNull
    public static SecessionSuicaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SecessionSuicaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SecessionSuicaFragmentBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.secession_suica_fragment, null, false, component);
    }
    /**
     * Binds a view that was already inflated from secession_suica_fragment, using the default
     * component.
     */
    public static SecessionSuicaFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SecessionSuicaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SecessionSuicaFragmentBinding)bind(component, view, jp.co.draratro.wena.R.layout.secession_suica_fragment);
    }
}

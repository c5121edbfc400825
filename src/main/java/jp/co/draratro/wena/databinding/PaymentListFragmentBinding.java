/*
 * Binds payment_list_fragment, whose views of interest are two included payment_list_item layouts.
 * They are exposed as the nested PaymentListItemBinding fields edy and suica, each giving access
 * to its own item's views. The static overloads either inflate the layout or bind an existing
 * root. The short forms pass DataBindingUtil's default component to the Object-typed ones, which
 * give ViewDataBinding the fixed layout id.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class PaymentListFragmentBinding extends ViewDataBinding {

    /**
     * These nested bindings are not views. Callers reach an item's views through them.
     */
    public final PaymentListItemBinding edy;
    public final PaymentListItemBinding suica;

    /**
     * The subclass passes in the two child bindings it created for the included items, and
     * _localFieldCount reserves observable slots for them.
     */
    protected PaymentListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PaymentListItemBinding edy, PaymentListItemBinding suica) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edy = edy;
        this.suica = suica;
    }

    @NonNull
    public static PaymentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component set through DataBindingUtil.setDefaultComponent applies here too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * This is used for the Data Binding Library and should not be used directly.
     */
    @NonNull
    @Deprecated
    public static PaymentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only shapes layout parameters, and the caller attaches
        // getRoot() itself.
        return ViewDataBinding.<PaymentListFragmentBinding>inflateInternal(inflater,
            R.layout.payment_list_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PaymentListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * This is used for the Data Binding Library and should not be used directly.
     */
    @NonNull
    @Deprecated
    public static PaymentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent yields a detached tree without parent layout parameters.
        return ViewDataBinding.<PaymentListFragmentBinding>inflateInternal(inflater,
            R.layout.payment_list_fragment, null, false, component);
    }

    public static PaymentListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * This is used for the Data Binding Library and should not be used directly.
     */
    @Deprecated
    public static PaymentListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a payment_list_fragment layout.
        return (PaymentListFragmentBinding)bind(component, view, R.layout.payment_list_fragment);
    }
}

/*
 * Exposes the paired_device_fragment layout's add Button and PairedDeviceListView through two
 * final fields, and creates the binding by inflating the layout or by binding an existing root
 * view. The convenience overloads pass DataBindingUtil's default component to the Object-typed
 * overloads. Those overloads hand the layout id to ViewDataBinding. With no variables, the binding
 * does no data updates of its own.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.views.customlist.PairedDeviceListView;

public abstract class PairedDeviceFragmentBinding extends ViewDataBinding {

    public final Button bondWenaDeviceAddButton;
    public final PairedDeviceListView productModelListView;

    /**
     * Both views are supplied already cast by a subclass. _localFieldCount tells the base class
     * how many observable slots it may use.
     */
    protected PairedDeviceFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button bondWenaDeviceAddButton,
        PairedDeviceListView productModelListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bondWenaDeviceAddButton = bondWenaDeviceAddButton;
        this.productModelListView = productModelListView;
    }

    @NonNull
    public static PairedDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component keeps any component set through
        // DataBindingUtil.setDefaultComponent in effect for this layout.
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
    public static PairedDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the fragment layout is not added to root. The caller,
        // typically a fragment's view creation, returns or attaches getRoot() itself.
        return ViewDataBinding.<PairedDeviceFragmentBinding>inflateInternal(inflater,
            R.layout.paired_device_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PairedDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static PairedDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent gives a detached tree without parent layout parameters.
        return ViewDataBinding.<PairedDeviceFragmentBinding>inflateInternal(inflater,
            R.layout.paired_device_fragment, null, false, component);
    }

    public static PairedDeviceFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * This is used for the Data Binding Library and should not be used directly.
     */
    @Deprecated
    public static PairedDeviceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a paired_device_fragment layout.
        return (PairedDeviceFragmentBinding)bind(component, view, R.layout.paired_device_fragment);
    }
}

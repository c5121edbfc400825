/*
 * Holds a paired-device list row from paired_device_list_item: a delete ImageView, a model
 * ImageView, a name TextView, and the PairedDeviceListItemViewModel bound to them. The static
 * inflate and bind overloads obtain an instance, with the short forms supplying DataBindingUtil's
 * default component to the Object-typed ones. Subclasses implement setViewModel, which stores the
 * model and schedules the views to be refreshed from it. getViewModel returns that stored model,
 * or null before one is set.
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

import jp.co.draratro.wena.R;

import sony.wena.views.customlist.PairedDeviceListItemViewModel;

public abstract class PairedDeviceListItemBinding extends ViewDataBinding {

    public final ImageView deleteImageView;
    public final ImageView modelImageView;
    public final TextView nameTextView;
    @Bindable
    protected PairedDeviceListItemViewModel mViewModel;

    /**
     * The three views come from a subclass that mapped the inflated row. _localFieldCount sets how
     * many observables the subclass may register.
     */
    protected PairedDeviceListItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView deleteImageView, ImageView modelImageView,
        TextView nameTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteImageView = deleteImageView;
        this.modelImageView = modelImageView;
        this.nameTextView = nameTextView;
    }

    /**
     * An implementation is expected to store the model in mViewModel and request a rebind, so the
     * row shows the model's name, image and delete state.
     */
    public abstract void setViewModel(@Nullable PairedDeviceListItemViewModel viewModel);

    @Nullable
    public PairedDeviceListItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PairedDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component means anything set through DataBindingUtil.setDefaultComponent
        // also applies to list rows.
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
    public static PairedDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // For list rows, attachToRoot is usually false, so root only supplies layout parameters
        // and the list adds the row itself.
        return ViewDataBinding.<PairedDeviceListItemBinding>inflateInternal(inflater,
            R.layout.paired_device_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static PairedDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static PairedDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the row is inflated detached and without parent layout parameters.
        return ViewDataBinding.<PairedDeviceListItemBinding>inflateInternal(inflater,
            R.layout.paired_device_list_item, null, false, component);
    }

    public static PairedDeviceListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * This is used for the Data Binding Library and should not be used directly.
     */
    @Deprecated
    public static PairedDeviceListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a paired_device_list_item layout.
        return (PairedDeviceListItemBinding)bind(component, view, R.layout.paired_device_list_item);
    }
}

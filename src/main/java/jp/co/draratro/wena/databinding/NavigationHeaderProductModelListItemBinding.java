/*
 * Holds typed references to the image and text views of the product model list item layout, plus
 * the view model bound to them; a concrete subclass implements setViewModel and the binding logic.
 * All static inflate and bind overloads end in ViewDataBinding.inflateInternal or bind with
 * R.layout.navigation_header_product_model_list_item. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.views.customlist.NavigationHeaderProductModelListItemViewModel;

public abstract class NavigationHeaderProductModelListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView modelImageView;
    @NonNull
    public final android.widget.TextView nameTextView;

    /**
     * Written by the subclass's setViewModel and returned as-is by getViewModel; it is null until
     * a view model is set.
     */
    @Bindable
    protected NavigationHeaderProductModelListItemViewModel mViewModel;

    protected NavigationHeaderProductModelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView modelImageView
        , android.widget.TextView nameTextView
    ) {
        // The subclass passes views it has already resolved and cast; the fields here only keep
        // them.
        super(_bindingComponent, _root, _localFieldCount);
        this.modelImageView = modelImageView;
        this.nameTextView = nameTextView;
    }
    public abstract void setViewModel(@Nullable NavigationHeaderProductModelListItemViewModel viewModel);
    @Nullable
    public NavigationHeaderProductModelListItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static NavigationHeaderProductModelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow LayoutInflater's rules: the parent supplies layout params,
        // and attachToRoot decides whether the new view is added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NavigationHeaderProductModelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<NavigationHeaderProductModelListItemBinding>inflateInternal(inflater, R.layout.navigation_header_product_model_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static NavigationHeaderProductModelListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NavigationHeaderProductModelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return androidx.databinding.ViewDataBinding.<NavigationHeaderProductModelListItemBinding>inflateInternal(inflater, R.layout.navigation_header_product_model_list_item, null, false, component);
    }
    @NonNull
    public static NavigationHeaderProductModelListItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NavigationHeaderProductModelListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of this layout for the cast to the binding type to match.
        return (NavigationHeaderProductModelListItemBinding)bind(component, view, R.layout.navigation_header_product_model_list_item);
    }
}

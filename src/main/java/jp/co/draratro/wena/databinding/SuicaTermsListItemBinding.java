/*
 * Declares the typed binding for the suica_terms_list_item layout, which holds one
 * SuicaTermsListFragment.ViewItem in mItem. Its static inflate and bind overloads all end in
 * inflateInternal or bind with that layout id. The overloads without a component pass
 * DataBindingUtil's default component. The subclass supplies setItem and turns the item into view
 * state.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class SuicaTermsListItemBinding extends ViewDataBinding {
    /**
     * Marked bindable so that notifyPropertyChanged for this item reaches observers of the
     * binding.
     */
    @Bindable
    protected sony.wena.ui.settings.payment.suica.SuicaTermsListFragment.ViewItem mItem;

    protected SuicaTermsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the item and schedule a rebind; a null item is allowed.
     */
    public abstract void setItem(@Nullable sony.wena.ui.settings.payment.suica.SuicaTermsListFragment.ViewItem Item);

    @Nullable
    public sony.wena.ui.settings.payment.suica.SuicaTermsListFragment.ViewItem getItem() {
        return mItem;
    }

    @NonNull
    public static SuicaTermsListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component; the four-argument overload does the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SuicaTermsListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root, as with a plain
        // LayoutInflater.
        return ViewDataBinding.<SuicaTermsListItemBinding>inflateInternal(inflater, R.layout.suica_terms_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static SuicaTermsListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SuicaTermsListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so any layout params from a parent are not
        // applied.
        return ViewDataBinding.<SuicaTermsListItemBinding>inflateInternal(inflater, R.layout.suica_terms_list_item, null, false, component);
    }
    public static SuicaTermsListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SuicaTermsListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already be inflated from suica_terms_list_item; the cast relies on that.
        return (SuicaTermsListItemBinding)bind(component, view, R.layout.suica_terms_list_item);
    }
}

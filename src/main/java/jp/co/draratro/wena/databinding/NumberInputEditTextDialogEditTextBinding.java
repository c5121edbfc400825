/*
 * Exposes the views of the number_input_edit_text_dialog_edit_text layout, the errorMessage
 * TextView and the value EditText, and offers three ways to get it. It can be inflated under a
 * parent, inflated detached, or bound to a view already inflated from that layout. Each short
 * overload passes DataBindingUtil's default component to the Object-typed overload. That overload
 * hands the layout id to ViewDataBinding, which builds the binding. No variables are declared, so
 * callers use the views directly.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class NumberInputEditTextDialogEditTextBinding extends ViewDataBinding {

    public final TextView errorMessage;
    public final EditText value;

    /**
     * The view references are supplied by a subclass that found them in the inflated tree.
     * _localFieldCount is how many observables that subclass may register.
     */
    protected NumberInputEditTextDialogEditTextBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView errorMessage, EditText value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorMessage = errorMessage;
        this.value = value;
    }

    @NonNull
    public static NumberInputEditTextDialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is used, so any component installed with
        // DataBindingUtil.setDefaultComponent takes part.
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
    public static NumberInputEditTextDialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new view is added to root. When it is false, root only
        // supplies layout parameters and the caller adds binding.getRoot() itself.
        return ViewDataBinding
            .<NumberInputEditTextDialogEditTextBinding>inflateInternal(inflater,
                R.layout.number_input_edit_text_dialog_edit_text, root, attachToRoot,
                component);
    }

    @NonNull
    public static NumberInputEditTextDialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static NumberInputEditTextDialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is created without parent layout
        // parameters and is not attached anywhere.
        return ViewDataBinding.<NumberInputEditTextDialogEditTextBinding>inflateInternal(inflater,
            R.layout.number_input_edit_text_dialog_edit_text, null, false, component);
    }

    public static NumberInputEditTextDialogEditTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * This is used for the Data Binding Library and should not be used directly.
     */
    @Deprecated
    public static NumberInputEditTextDialogEditTextBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes view is the root of a number_input_edit_text_dialog_edit_text layout.
        return (NumberInputEditTextDialogEditTextBinding)bind(component, view, R.layout.number_input_edit_text_dialog_edit_text);
    }
}

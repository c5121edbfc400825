/*
 * Exposes the NumberPicker of the number_input_edit_text_dialog_number_picker layout and provides
 * the static inflate and bind entry points for it. Each overload without a component fetches
 * DataBindingUtil's default component and delegates to the deprecated Object-typed overload. That
 * overload passes the fixed layout id to ViewDataBinding's inflateInternal or bind. The layout
 * declares no variables, so the binding is only a typed holder for numberPicker.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class NumberInputEditTextDialogNumberPickerBinding extends ViewDataBinding {

    public final NumberPicker numberPicker;

    /**
     * numberPicker comes from a subclass that located it when the layout was mapped, and the
     * reference never changes afterwards.
     */
    protected NumberInputEditTextDialogNumberPickerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, NumberPicker numberPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberPicker = numberPicker;
    }

    @NonNull
    public static NumberInputEditTextDialogNumberPickerBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the default component, so a component installed through
        // DataBindingUtil.setDefaultComponent also reaches this layout.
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
    public static NumberInputEditTextDialogNumberPickerBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The layout id is fixed here. With attachToRoot false, root is used only to build layout
        // parameters for the picker's tree.
        return ViewDataBinding
            .<NumberInputEditTextDialogNumberPickerBinding>inflateInternal(inflater,
                R.layout.number_input_edit_text_dialog_number_picker, root, attachToRoot,
                component);
    }

    @NonNull
    public static NumberInputEditTextDialogNumberPickerBinding inflate(
        @NonNull LayoutInflater inflater) {
        // There is no parent, so the view is returned detached and without parent layout
        // parameters.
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
    public static NumberInputEditTextDialogNumberPickerBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding
            .<NumberInputEditTextDialogNumberPickerBinding>inflateInternal(inflater,
                R.layout.number_input_edit_text_dialog_number_picker, null, false, component);
    }

    public static NumberInputEditTextDialogNumberPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * This is used for the Data Binding Library and should not be used directly.
     */
    @Deprecated
    public static NumberInputEditTextDialogNumberPickerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only when view was inflated from
        // number_input_edit_text_dialog_number_picker.
        return (NumberInputEditTextDialogNumberPickerBinding)bind(component, view, R.layout.number_input_edit_text_dialog_number_picker);
    }
}

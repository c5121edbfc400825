/*
 * Holds typed references to the views of the edit_suica_info_fragment layout and the bindable Vc
 * fragment they are bound to. Concrete subclasses receive the views through the constructor and
 * define setVc. The static inflate and bind methods turn a LayoutInflater or an existing view into
 * an instance by way of ViewDataBinding with this layout's resource id. The variants without a
 * component use DataBindingUtil's default component.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import sony.wena.views.widget.WenaSpinner;

/**
 * Views are public and final, so callers reach them directly from the binding without a
 * findViewById lookup.
 */
public abstract class EditSuicaInfoFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView changeEmailAddress;
    @NonNull
    public final TextView dateOfBirthLabel;
    @NonNull
    public final WenaSpinner dayOfBirth;
    @NonNull
    public final TextView emailAddress;
    @NonNull
    public final TextView emailAddressLabel;
    @NonNull
    public final EditText firstName;
    @NonNull
    public final RadioButton genderFemale;
    @NonNull
    public final RadioGroup genderGroup;
    @NonNull
    public final TextView genderLabel;
    @NonNull
    public final RadioButton genderMale;
    @NonNull
    public final EditText lastName;
    @NonNull
    public final WenaSpinner monthOfBirth;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final EditText phoneNumber;
    @NonNull
    public final TextView phoneNumberLabel;
    @NonNull
    public final Button save;
    @NonNull
    public final WenaSpinner yearOfBirth;
    /**
     * Written by the subclass's setVc and read back through getVc. It may be null until a fragment
     * is bound.
     */
    @Bindable
    protected sony.wena.ui.settings.payment.suica.EditSuicaInfoFragment mVc;
    
    /**
     * Parameters arrive in the order the subclass passes them, and each is stored unchanged in the
     * field of the same name.
     */
    protected EditSuicaInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView changeEmailAddress, TextView dateOfBirthLabel, WenaSpinner dayOfBirth
        , TextView emailAddress, TextView emailAddressLabel, EditText firstName
        , RadioButton genderFemale, RadioGroup genderGroup, TextView genderLabel
        , RadioButton genderMale, EditText lastName, WenaSpinner monthOfBirth
        , TextView nameLabel, EditText phoneNumber, TextView phoneNumberLabel, Button save
        , WenaSpinner yearOfBirth
    ) {
        // _localFieldCount tells ViewDataBinding how many observable slots the subclass will use.
        super(_bindingComponent, _root, _localFieldCount);
        this.changeEmailAddress = changeEmailAddress;
        this.dateOfBirthLabel = dateOfBirthLabel;
        this.dayOfBirth = dayOfBirth;
        this.emailAddress = emailAddress;
        this.emailAddressLabel = emailAddressLabel;
        this.firstName = firstName;
        this.genderFemale = genderFemale;
        this.genderGroup = genderGroup;
        this.genderLabel = genderLabel;
        this.genderMale = genderMale;
        this.lastName = lastName;
        this.monthOfBirth = monthOfBirth;
        this.nameLabel = nameLabel;
        this.phoneNumber = phoneNumber;
        this.phoneNumberLabel = phoneNumberLabel;
        this.save = save;
        this.yearOfBirth = yearOfBirth;
    }
    /**
     * The concrete class stores the fragment, marks it dirty and schedules a rebind.
     */
    public abstract void setVc(@Nullable sony.wena.ui.settings.payment.suica.EditSuicaInfoFragment Vc);

    @Nullable
    public sony.wena.ui.settings.payment.suica.EditSuicaInfoFragment getVc() {
        return mVc;
    }

    /**
     * Adds the inflated view to root when attachToRoot is true. Otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static EditSuicaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates edit_suica_info_fragment and returns its binding, cast to this type, with the given
     * component.
     */
    @NonNull
    @Deprecated
    public static EditSuicaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EditSuicaInfoFragmentBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.edit_suica_info_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the view is never attached anywhere.
     */
    @NonNull
    public static EditSuicaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Passes a null parent and false to inflateInternal, so the result stands alone.
     */
    @NonNull
    @Deprecated
    public static EditSuicaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EditSuicaInfoFragmentBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.edit_suica_info_fragment, null, false, component);
    }

    /**
     * Wraps a view that has already been inflated from this layout, using the default component.
     */
    @NonNull
    public static EditSuicaInfoFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Checks the view against the edit_suica_info_fragment layout id and casts the result to this
     * binding type.
     */
    @NonNull
    @Deprecated
    public static EditSuicaInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (EditSuicaInfoFragmentBinding)bind(component, view, jp.co.draratro.wena.R.layout.edit_suica_info_fragment);
    }
}

/*
 * Binds the edit form for Suica user info to an EditSuicaInfoFragment held as Vc. The first-name,
 * last-name and phone-number fields are two-way: the fragment's MutableLiveData values fill the
 * EditTexts, and text the user types flows back through InverseBindingListeners into the same
 * LiveData. The email label is one-way, taken from the email of Vc.getUser()'s value. Four
 * LiveData are observed in slots 0 to 3. Each one owns a dirty bit, and executeBindings uses masks
 * to re-read and re-apply only the parts whose bits are set. The save and change-email controls
 * forward clicks to Vc through numbered callbacks.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so both button listeners route to _internalCallbackOnClick
 * by source id.
 */
public class EditSuicaInfoFragmentBindingImpl extends EditSuicaInfoFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sets slots 7 to 17 for views found by id, which are mostly labels, the birth-date
        // spinners and the gender radios. Slots 0 to 6 hold the views this class binds or clears
        // tags on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nameLabel, 7);
        sViewsWithIds.put(R.id.dateOfBirthLabel, 8);
        sViewsWithIds.put(R.id.yearOfBirth, 9);
        sViewsWithIds.put(R.id.monthOfBirth, 10);
        sViewsWithIds.put(R.id.dayOfBirth, 11);
        sViewsWithIds.put(R.id.genderLabel, 12);
        sViewsWithIds.put(R.id.genderGroup, 13);
        sViewsWithIds.put(R.id.genderMale, 14);
        sViewsWithIds.put(R.id.genderFemale, 15);
        sViewsWithIds.put(R.id.phoneNumberLabel, 16);
        sViewsWithIds.put(R.id.emailAddressLabel, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    /**
     * Both click listeners are final and are attached only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback73;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener firstNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change in firstName. It reads the text as a String and stores it in
        // Vc.firstName. The edit is dropped when Vc is null or its LiveData is null. setValue
        // fires slot 1 and a rebind writes the same text back, and TextViewBindingAdapter.setText
        // leaves a view alone when its text already matches.
        @Override
        public void onChange() {
            // Pushes the edited text back into Vc.firstName
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstName);
            // This flag is just Vc != null. It guards the whole write-back.
            boolean androidxDatabindingViewDataBindingSafeUnboxCallbackArg_01 = false;
            sony.wena.ui.settings.payment.suica.EditSuicaInfoFragment Vc = mVc;

            // Vc != null
            androidxDatabindingViewDataBindingSafeUnboxCallbackArg_01 = (Vc) != (null);
            if (androidxDatabindingViewDataBindingSafeUnboxCallbackArg_01) {

                androidx.lifecycle.MutableLiveData<java.lang.String> VcFirstName = null;
                if (Vc != null) {
                    // read Vc.firstName
                    VcFirstName = Vc.getFirstName();
                }


                if (VcFirstName != null) {
                    // read Vc.firstName.setValue(_getValue)
                    VcFirstName.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same flow as the first-name listener, for lastName into Vc.lastName, which then fires slot
     * 2.
     */
    private androidx.databinding.InverseBindingListener lastNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited text back into Vc.lastName
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastName);
            boolean androidxDatabindingViewDataBindingSafeUnboxCallbackArg_01 = false;
            sony.wena.ui.settings.payment.suica.EditSuicaInfoFragment Vc = mVc;

            // Vc != null
            androidxDatabindingViewDataBindingSafeUnboxCallbackArg_01 = (Vc) != (null);
            if (androidxDatabindingViewDataBindingSafeUnboxCallbackArg_01) {

                androidx.lifecycle.MutableLiveData<java.lang.String> VcLastName = null;
                if (Vc != null) {
                    // read Vc.lastName
                    VcLastName = Vc.getLastName();
                }


                if (VcLastName != null) {
                    // read Vc.lastName.setValue(_getValue)
                    VcLastName.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same flow, for phoneNumber into Vc.phoneNumber, which then fires slot 0.
     */
    private androidx.databinding.InverseBindingListener phoneNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited text back into Vc.phoneNumber
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumber);
            boolean androidxDatabindingViewDataBindingSafeUnboxCallbackArg_01 = false;
            sony.wena.ui.settings.payment.suica.EditSuicaInfoFragment Vc = mVc;

            // Vc != null
            androidxDatabindingViewDataBindingSafeUnboxCallbackArg_01 = (Vc) != (null);
            if (androidxDatabindingViewDataBindingSafeUnboxCallbackArg_01) {

                androidx.lifecycle.MutableLiveData<java.lang.String> VcPhoneNumber = null;
                if (Vc != null) {
                    // read Vc.phoneNumber
                    VcPhoneNumber = Vc.getPhoneNumber();
                }


                if (VcPhoneNumber != null) {
                    // read Vc.phoneNumber.setValue(_getValue)
                    VcPhoneNumber.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * 18 slots cover indices 0 to 17: slot 0 is the root ScrollView, 1 to 6 are the bound views,
     * and 7 to 17 come from sViewsWithIds.
     */
    public EditSuicaInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private EditSuicaInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots: phoneNumber 0, firstName 1, lastName 2 and user
        // 3. Casts must match each view's slot; for example, bindings[1] is lastName and
        // bindings[2] is firstName.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (sony.wena.views.widget.WenaSpinner) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.EditText) bindings[1]
            , (sony.wena.views.widget.WenaSpinner) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[5]
            , (sony.wena.views.widget.WenaSpinner) bindings[9]
            );
        // Clears the tags only on the root and the views this class binds. The views found by id
        // need no clearing.
        this.changeEmailAddress.setTag(null);
        this.emailAddress.setTag(null);
        this.firstName.setTag(null);
        this.lastName.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneNumber.setTag(null);
        this.save.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new OnClickListener(this, 2);
        // Source id 1 is the save button and id 2 is the change-email link. These must match the
        // cases in _internalCallbackOnClick.
        mCallback73 = new OnClickListener(this, 1);
        // Replaces the initial all-ones flags with the single full-rebind bit before the first
        // pass.
        invalidateAll();
    }

    /**
     * Writes 0x20 alone, since a full rebind also satisfies every per-field mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any bit is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 18 is accepted. Any other id returns false and leaves mVc unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.payment.suica.EditSuicaInfoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is part of every field mask in executeBindings, so a new or null Vc re-reads and
     * re-registers all four LiveData.
     */
    @Override
    public void setVc(@Nullable sony.wena.ui.settings.payment.suica.EditSuicaInfoFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    /**
     * The slot number picks the LiveData that changed. The order must agree with the
     * updateLiveDataRegistration calls in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVcPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVcFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVcLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVcUser((androidx.lifecycle.MutableLiveData<sony.wena.models.entity.account.MdcimUserProfile>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to field id 0, the value change. It sets its own bit and returns
     * true so a rebind is requested. Any other field id is ignored.
     */
    private boolean onChangeVcPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> VcPhoneNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVcFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> VcFirstName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVcLastName(androidx.lifecycle.MutableLiveData<java.lang.String> VcLastName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A change to user sets 0x8, which refreshes only the email label.
     */
    private boolean onChangeVcUser(androidx.lifecycle.MutableLiveData<sony.wena.models.entity.account.MdcimUserProfile> VcUser, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each block re-reads its LiveData and re-registers it in the same slot, so the observers
     * always follow the current Vc. Passing null clears a stale registration.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means bits set during this pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sony.wena.models.entity.account.MdcimUserProfile vcUserGetValue = null;
        java.lang.String vcFirstNameGetValue = null;
        sony.wena.ui.settings.payment.suica.EditSuicaInfoFragment Vc = mVc;
        androidx.lifecycle.MutableLiveData<sony.wena.models.entity.account.MdcimUserProfile> VcUser = null;
        java.lang.String vcUserGetValueEmail = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> VcPhoneNumber = null;
        java.lang.String vcPhoneNumberGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> VcFirstName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> VcLastName = null;
        java.lang.String vcLastNameGetValue = null;

        // 0x3f is every bit, so this outer check passes whenever anything is pending.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is phoneNumber 0x1, Vc 0x10 and full 0x20. When only the phone number changed
            // (flags 0x1), this block runs and the 0x32, 0x34 and 0x38 blocks are skipped because
            // their masks share no bit with 0x1.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (Vc != null) {
                        // read Vc.phoneNumber
                        VcPhoneNumber = Vc.getPhoneNumber();
                    }
                    updateLiveDataRegistration(0, VcPhoneNumber);


                    if (VcPhoneNumber != null) {
                        // read Vc.phoneNumber.getValue()
                        vcPhoneNumberGetValue = VcPhoneNumber.getValue();
                    }
            }
            // 0x32 is firstName, Vc and full rebind.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (Vc != null) {
                        // read Vc.firstName
                        VcFirstName = Vc.getFirstName();
                    }
                    updateLiveDataRegistration(1, VcFirstName);


                    if (VcFirstName != null) {
                        // read Vc.firstName.getValue()
                        vcFirstNameGetValue = VcFirstName.getValue();
                    }
            }
            // 0x34 is lastName, Vc and full rebind.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (Vc != null) {
                        // read Vc.lastName
                        VcLastName = Vc.getLastName();
                    }
                    updateLiveDataRegistration(2, VcLastName);


                    if (VcLastName != null) {
                        // read Vc.lastName.getValue()
                        vcLastNameGetValue = VcLastName.getValue();
                    }
            }
            // 0x38 is user, Vc and full rebind. With no Vc, no LiveData or no profile, the email
            // stays null and the label is cleared.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (Vc != null) {
                        // read Vc.user
                        VcUser = Vc.getUser();
                    }
                    updateLiveDataRegistration(3, VcUser);


                    if (VcUser != null) {
                        // read Vc.user.getValue()
                        vcUserGetValue = VcUser.getValue();
                    }


                    if (vcUserGetValue != null) {
                        // read Vc.user.getValue().email
                        vcUserGetValueEmail = vcUserGetValue.getEmail();
                    }
            }
        }
        // Text watchers and click listeners are attached once, on a full rebind. The inverse
        // listeners read mVc when they run, so a changed Vc needs no re-attach.
        if ((dirtyFlags & 0x20L) != 0) {

            this.changeEmailAddress.setOnClickListener(mCallback74);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstName, null, null, null, firstNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastName, null, null, null, lastNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumber, null, null, null, phoneNumberandroidTextAttrChanged);
            this.save.setOnClickListener(mCallback73);
        }
        // Each setText runs under the same mask that read its value, so a view is only touched
        // when its source or Vc changed.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailAddress, vcUserGetValueEmail);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstName, vcFirstNameGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastName, vcLastNameGetValue);
        }
        // A null phone number from a missing Vc or LiveData is passed through and clears the
        // field.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumber, vcPhoneNumberGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mVc when the click happens. If no fragment is bound, the click does nothing.
        switch(sourceId) {
            case 2: {
                // Id 2 is the changeEmailAddress view, and its click goes to onEditEmailClick.
                sony.wena.ui.settings.payment.suica.EditSuicaInfoFragment Vc = mVc;
                if (Vc != null) {
                    Vc.onEditEmailClick();
                }
                break;
            }
            case 1: {
                sony.wena.ui.settings.payment.suica.EditSuicaInfoFragment Vc = mVc;
                if (Vc != null) {
                    Vc.onSaveClick();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 phoneNumber, 0x2 firstName, 0x4 lastName, 0x8 user, 0x10 Vc, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the views of a notification-filter edit screen in both directions to the LiveData that a
 * NotificationFilterEditActivity exposes as the vc variable. setVc and invalidateAll set bits in
 * mDirtyFlags and request a rebind, and each observed LiveData reports its changes through
 * onFieldChange, which sets that LiveData's own bit. executeBindings copies and clears those bits,
 * re-reads only the LiveData whose bits are set (or every one, when the vc or full-rebind bit is
 * set), re-registers the observers, and then pushes spinner positions, text and visibilities into
 * the views. In the other direction, the InverseBindingListener fields write spinner selections
 * and edited text back into the matching MutableLiveData, and three click callbacks route to vc's
 * handlers. Every write-back and click is dropped while vc, or the LiveData it returns, is null.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the three callbacks built in the constructor can call
 * _internalCallbackOnClick with their own source id.
 */
public class NotificationFilterEditActivityBindingImpl extends NotificationFilterEditActivityBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included from other files, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their slot in the bindings array.
     * The app bar gets slot 11 and the toolbar slot 12, and the parent constructor takes them from
     * those slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views 0, 8, 9 and 10 are held here, not in the parent class. Views 8, 9 and 10 each get a
     * click listener on the first full-binding pass.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * The three callbacks carry source ids 1, 2 and 3 and are attached to views 8, 9 and 10 in
     * that order.
     */
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener enableSpinnerbindSelectionChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the enable spinner's selection changes. It reads the position through the
        // spinner adapter and stores it in vc's enabledSpinnerPosition. That setValue reaches slot
        // 9's observer, sets bit 0x200, and reapplies the same position on the next pass.
        @Override
        public void onChange() {
            // write the selected position back to vc.enabledSpinnerPosition
            int enableSpinnerSelection = sony.wena.views.widget.WenaSpinnerBindingAdapter.getSelection(enableSpinner);
            // Reads mVc once into a local, so a setVc on another thread cannot swap it between the
            // null check and the getter call.
            sony.wena.ui.settings.notification.NotificationFilterEditActivity vc = mVc;
            // With no vc bound, or when the getter at 45 returns null, the user's selection is
            // stored nowhere and only the view shows it.
            if (vc != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> vcEnabledSpinnerPosition = vc.getEnabledSpinnerPosition();
                if (vcEnabledSpinnerPosition != null) {
                    vcEnabledSpinnerPosition.setValue(enableSpinnerSelection);
                }
            }
        }
    };
    /**
     * The same write-back for the LED colour spinner. It goes into ledColorSpinnerPosition, slot
     * 6, bit 0x40.
     */
    private androidx.databinding.InverseBindingListener ledColorSpinnerbindSelectionChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write the selected position back to vc.ledColorSpinnerPosition
            int ledColorSpinnerSelection = sony.wena.views.widget.WenaSpinnerBindingAdapter.getSelection(ledColorSpinner);
            sony.wena.ui.settings.notification.NotificationFilterEditActivity vc = mVc;
            if (vc != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> vcLedColorSpinnerPosition = vc.getLedColorSpinnerPosition();
                if (vcLedColorSpinnerPosition != null) {
                    vcLedColorSpinnerPosition.setValue(ledColorSpinnerSelection);
                }
            }
        }
    };
    /**
     * The write-back for the match pattern spinner. It goes into matchPatternSpinnerPosition, slot
     * 0, bit 0x1.
     */
    private androidx.databinding.InverseBindingListener matchPatternSpinnerbindSelectionChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write the selected position back to vc.matchPatternSpinnerPosition
            int matchPatternSpinnerSelection = sony.wena.views.widget.WenaSpinnerBindingAdapter.getSelection(matchPatternSpinner);
            sony.wena.ui.settings.notification.NotificationFilterEditActivity vc = mVc;
            if (vc != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> vcMatchPatternSpinnerPosition = vc.getMatchPatternSpinnerPosition();
                if (vcMatchPatternSpinnerPosition != null) {
                    vcMatchPatternSpinnerPosition.setValue(matchPatternSpinnerSelection);
                }
            }
        }
    };
    /**
     * Fed by the text watcher installed during the full-binding pass. On every edit it copies the
     * EditText's current text, as a String, into vc's matchString. That sets bit 0x100, so the
     * next pass re-runs only the setText step.
     */
    private androidx.databinding.InverseBindingListener matchStringViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write the entered text back to vc.matchString
            java.lang.String matchStringViewText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(matchStringView);
            sony.wena.ui.settings.notification.NotificationFilterEditActivity vc = mVc;
            if (vc != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vcMatchString = vc.getMatchString();
                if (vcMatchString != null) {
                    vcMatchString.setValue(matchStringViewText);
                }
            }
        }
    };
    /**
     * The match target view is a plain Spinner, so its selection is read through a different
     * adapter from the other spinners. It is written to matchTargetSpinnerPosition, slot 7.
     */
    private androidx.databinding.InverseBindingListener matchTargetSpinnerbindSelectionChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write the selected position back to vc.matchTargetSpinnerPosition
            int matchTargetSpinnerSelection = sony.wena.views.binding.adapters.SpinnerBindingAdapter.getSelection(matchTargetSpinner);
            sony.wena.ui.settings.notification.NotificationFilterEditActivity vc = mVc;
            if (vc != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> vcMatchTargetSpinnerPosition = vc.getMatchTargetSpinnerPosition();
                if (vcMatchTargetSpinnerPosition != null) {
                    vcMatchTargetSpinnerPosition.setValue(matchTargetSpinnerSelection);
                }
            }
        }
    };
    /**
     * The notification count spinner writes into vibCountSpinnerPosition, slot 2, not into a
     * property named after the view.
     */
    private androidx.databinding.InverseBindingListener notificationCountSpinnerbindSelectionChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write the selected position back to vc.vibCountSpinnerPosition
            int notificationCountSpinnerSelection = sony.wena.views.widget.WenaSpinnerBindingAdapter.getSelection(notificationCountSpinner);
            sony.wena.ui.settings.notification.NotificationFilterEditActivity vc = mVc;
            if (vc != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> vcVibCountSpinnerPosition = vc.getVibCountSpinnerPosition();
                if (vcVibCountSpinnerPosition != null) {
                    vcVibCountSpinnerPosition.setValue(notificationCountSpinnerSelection);
                }
            }
        }
    };
    /**
     * The write-back for the vibration type spinner. It goes into vibTypeSpinnerPosition, slot 4,
     * bit 0x10.
     */
    private androidx.databinding.InverseBindingListener vibTypeSpinnerbindSelectionChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write the selected position back to vc.vibTypeSpinnerPosition
            int vibTypeSpinnerSelection = sony.wena.views.widget.WenaSpinnerBindingAdapter.getSelection(vibTypeSpinner);
            sony.wena.ui.settings.notification.NotificationFilterEditActivity vc = mVc;
            if (vc != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> vcVibTypeSpinnerPosition = vc.getVibTypeSpinnerPosition();
                if (vcVibTypeSpinnerPosition != null) {
                    vcVibTypeSpinnerPosition.setValue(vibTypeSpinnerSelection);
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills a 13-entry array, indices 0 to 12. It places tagged views
     * by their tag index and the two id'd views at the indices given in sViewsWithIds.
     */
    public NotificationFilterEditActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private NotificationFilterEditActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots, matching ids 0 to 9 used by
        // updateLiveDataRegistration and onFieldChange. Each cast picks a view out of its slot:
        // for example, slot 1 is the plain Spinner and slot 2 is the EditText.
        super(bindingComponent, root, 10
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (sony.wena.views.widget.WenaSpinner) bindings[4]
            , (sony.wena.views.widget.WenaSpinner) bindings[5]
            , (sony.wena.views.widget.WenaSpinner) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Spinner) bindings[1]
            , (sony.wena.views.widget.WenaSpinner) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (sony.wena.views.widget.WenaSpinner) bindings[6]
            );
        // Clearing each tag removes the marker that mapBindings used to find this view, once the
        // view has been captured into a field.
        this.enableSpinner.setTag(null);
        this.ledColorSpinner.setTag(null);
        this.matchPatternSpinner.setTag(null);
        this.matchStringView.setTag(null);
        this.matchTargetSpinner.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.notificationCountSpinner.setTag(null);
        this.vibTypeSpinner.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        mCallback12 = new OnClickListener(this, 2);
        mCallback13 = new OnClickListener(this, 3);
        // Leaves only the full-rebind bit 0x800 set. Every section mask in executeBindings
        // includes that bit, so the first pass reads all values and attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, because 0x800 already triggers every section. This also
        // replaces the all-ones value the field starts with.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Only schedules executeBindings; the views are not updated inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a new vc whose values have not yet reached
            // the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 18, the same id setVc passes to notifyPropertyChanged, is accepted. Any other id
        // returns false so the caller learns the variable does not belong to this layout. A value
        // of the wrong type fails the cast.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.notification.NotificationFilterEditActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.settings.notification.NotificationFilterEditActivity Vc) {
        // executeBindings reads mVc afresh, so if several setVc calls happen before one pass, only
        // the last vc is bound.
        this.mVc = Vc;
        synchronized(this) {
            // Bit 0x400 appears in every section mask. A new vc therefore makes every LiveData be
            // fetched from it and re-registered, which moves the observers off the old vc's
            // LiveData.
            mDirtyFlags |= 0x400L;
        }
        // Lets observers of this binding's own vc property hear about the change before the views
        // are rebound.
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // slot n sets bit 1 << n. For example, slot 8 (matchString) sets 0x100 and slot 9
        // (enabledSpinnerPosition) sets 0x200.
        switch (localFieldId) {
            case 0 :
                return onChangeVcMatchPatternSpinnerPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVcLedColorVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVcVibCountSpinnerPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVcVibTypeVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVcVibTypeSpinnerPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVcVibCountVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeVcLedColorSpinnerPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeVcMatchTargetSpinnerPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeVcMatchString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVcEnabledSpinnerPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change that a LiveData observer reports, sets the bit.
     * Returning true makes the base class request a rebind.
     */
    private boolean onChangeVcMatchPatternSpinnerPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VcMatchPatternSpinnerPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds ledColorVisibility, a read-only LiveData, so its change only pushes a
     * visibility into the view and has no write-back.
     */
    private boolean onChangeVcLedColorVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VcLedColorVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcVibCountSpinnerPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VcVibCountSpinnerPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8, holds the vibration type visibility.
     */
    private boolean onChangeVcVibTypeVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VcVibTypeVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcVibTypeSpinnerPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VcVibTypeSpinnerPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20, holds the visibility applied to the notification count spinner.
     */
    private boolean onChangeVcVibCountVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VcVibCountVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcLedColorSpinnerPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VcLedColorSpinnerPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcMatchTargetSpinnerPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VcMatchTargetSpinnerPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, is the only String-valued slot. Its pass calls setText instead of a
     * selection adapter.
     */
    private boolean onChangeVcMatchString(androidx.lifecycle.MutableLiveData<java.lang.String> VcMatchString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200, is the enable spinner's position. It shares no bit with the other
     * spinners, so changing it re-selects only that spinner.
     */
    private boolean onChangeVcEnabledSpinnerPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VcEnabledSpinnerPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives while the views
        // are being updated then sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every result starts at 0, null or false, and these defaults are what the views receive
        // when vc is null. A 0 is both spinner position 0 and View.VISIBLE.
        int vcMatchPatternSpinnerPositionSelection = 0;
        int vcLedColorVisibilityViewVISIBLEViewGONE = 0;
        int vcVibCountSpinnerPositionSelection = 0;
        int vcVibTypeVisibilityViewVISIBLEViewGONE = 0;
        int vcVibTypeSpinnerPositionSelection = 0;
        int vcVibCountVisibilityViewVISIBLEViewGONE = 0;
        int vcLedColorSpinnerPositionSelection = 0;
        java.lang.Integer vcLedColorSpinnerPositionGetValue = null;
        int mboundView10VcIsInitViewGONEViewVISIBLE = 0;
        int vcMatchTargetSpinnerPositionSelection = 0;
        java.lang.Integer vcMatchTargetSpinnerPositionGetValue = null;
        java.lang.String vcMatchStringGetValue = null;
        int vcEnabledSpinnerPositionSelection = 0;
        java.lang.Integer vcMatchPatternSpinnerPositionGetValue = null;
        boolean vcIsInit = false;
        java.lang.Integer vcLedColorVisibilityGetValue = null;
        java.lang.Integer vcVibCountSpinnerPositionGetValue = null;
        java.lang.Integer vcVibTypeVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vcLedColorVisibility = null;
        java.lang.Integer vcVibTypeSpinnerPositionGetValue = null;
        java.lang.Integer vcVibCountVisibilityGetValue = null;
        java.lang.Integer vcEnabledSpinnerPositionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vcMatchPatternSpinnerPosition = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vcLedColorSpinnerPosition = null;
        // vc is read once, so the whole pass works on one object even if setVc runs meanwhile.
        sony.wena.ui.settings.notification.NotificationFilterEditActivity vc = mVc;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vcVibCountSpinnerPosition = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vcMatchString = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vcVibCountVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vcVibTypeVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vcMatchTargetSpinnerPosition = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vcVibTypeSpinnerPosition = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vcEnabledSpinnerPosition = null;

        // 0xfff covers bits 0 to 11: any LiveData change, a new vc, or a full rebind.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Mask 0xc01 is the full-rebind bit 0x800, plus the vc bit 0x400, plus this LiveData's
            // bit 0x1. After setVc the flags are 0x400, and 0x400 & 0xc01 is nonzero, so this
            // section runs. After only a matchString change the flags are 0x100, and 0x100 & 0xc01
            // is 0, so it is skipped.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (vc != null) {
                        // read vc.matchPatternSpinnerPosition
                        vcMatchPatternSpinnerPosition = vc.getMatchPatternSpinnerPosition();
                    }
                    // Registers slot 0 even when the LiveData is null, which drops any observer
                    // still attached to a previous vc's LiveData. Later changes to the registered
                    // LiveData arrive through onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, vcMatchPatternSpinnerPosition);


                    if (vcMatchPatternSpinnerPosition != null) {
                        // read vc.matchPatternSpinnerPosition.getValue()
                        vcMatchPatternSpinnerPositionGetValue = vcMatchPatternSpinnerPosition.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vc.matchPatternSpinnerPosition.getValue())
                    vcMatchPatternSpinnerPositionSelection = androidx.databinding.ViewDataBinding.safeUnbox(vcMatchPatternSpinnerPositionGetValue);
            }
            // The Integer held by this LiveData is passed straight to setVisibility with no
            // mapping. A null value unboxes to 0, which is View.VISIBLE.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (vc != null) {
                        // read vc.ledColorVisibility
                        vcLedColorVisibility = vc.getLedColorVisibility();
                    }
                    updateLiveDataRegistration(1, vcLedColorVisibility);


                    if (vcLedColorVisibility != null) {
                        // read vc.ledColorVisibility.getValue()
                        vcLedColorVisibilityGetValue = vcLedColorVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vc.ledColorVisibility.getValue())
                    vcLedColorVisibilityViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(vcLedColorVisibilityGetValue);
            }
            // 0xc04 is 0x800, 0x400 and bit 0x4 from slot 2.
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (vc != null) {
                        // read vc.vibCountSpinnerPosition
                        vcVibCountSpinnerPosition = vc.getVibCountSpinnerPosition();
                    }
                    updateLiveDataRegistration(2, vcVibCountSpinnerPosition);


                    if (vcVibCountSpinnerPosition != null) {
                        // read vc.vibCountSpinnerPosition.getValue()
                        vcVibCountSpinnerPositionGetValue = vcVibCountSpinnerPosition.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vc.vibCountSpinnerPosition.getValue())
                    vcVibCountSpinnerPositionSelection = androidx.databinding.ViewDataBinding.safeUnbox(vcVibCountSpinnerPositionGetValue);
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (vc != null) {
                        // read vc.vibTypeVisibility
                        vcVibTypeVisibility = vc.getVibTypeVisibility();
                    }
                    updateLiveDataRegistration(3, vcVibTypeVisibility);


                    if (vcVibTypeVisibility != null) {
                        // read vc.vibTypeVisibility.getValue()
                        vcVibTypeVisibilityGetValue = vcVibTypeVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vc.vibTypeVisibility.getValue())
                    vcVibTypeVisibilityViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(vcVibTypeVisibilityGetValue);
            }
            // 0xc10 adds bit 0x10 from slot 4 to the vc and full-rebind bits.
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (vc != null) {
                        // read vc.vibTypeSpinnerPosition
                        vcVibTypeSpinnerPosition = vc.getVibTypeSpinnerPosition();
                    }
                    updateLiveDataRegistration(4, vcVibTypeSpinnerPosition);


                    if (vcVibTypeSpinnerPosition != null) {
                        // read vc.vibTypeSpinnerPosition.getValue()
                        vcVibTypeSpinnerPositionGetValue = vcVibTypeSpinnerPosition.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vc.vibTypeSpinnerPosition.getValue())
                    vcVibTypeSpinnerPositionSelection = androidx.databinding.ViewDataBinding.safeUnbox(vcVibTypeSpinnerPositionGetValue);
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (vc != null) {
                        // read vc.vibCountVisibility
                        vcVibCountVisibility = vc.getVibCountVisibility();
                    }
                    updateLiveDataRegistration(5, vcVibCountVisibility);


                    if (vcVibCountVisibility != null) {
                        // read vc.vibCountVisibility.getValue()
                        vcVibCountVisibilityGetValue = vcVibCountVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vc.vibCountVisibility.getValue())
                    vcVibCountVisibilityViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(vcVibCountVisibilityGetValue);
            }
            // 0xc40 adds bit 0x40 from slot 6, so this section runs when the LED colour position
            // changes, whether from a write-back or from other code.
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (vc != null) {
                        // read vc.ledColorSpinnerPosition
                        vcLedColorSpinnerPosition = vc.getLedColorSpinnerPosition();
                    }
                    updateLiveDataRegistration(6, vcLedColorSpinnerPosition);


                    if (vcLedColorSpinnerPosition != null) {
                        // read vc.ledColorSpinnerPosition.getValue()
                        vcLedColorSpinnerPositionGetValue = vcLedColorSpinnerPosition.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vc.ledColorSpinnerPosition.getValue())
                    vcLedColorSpinnerPositionSelection = androidx.databinding.ViewDataBinding.safeUnbox(vcLedColorSpinnerPositionGetValue);
            }
            // Only 0x800 and 0x400 are checked here, because isInit is read as a plain value with
            // no LiveData slot. It is therefore recomputed only when vc is replaced or on a full
            // rebind, not when it changes inside vc.
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (vc != null) {
                        // read vc.isInit
                        vcIsInit = vc.isInit();
                    }
                if((dirtyFlags & 0xc00L) != 0) {
                    if(vcIsInit) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read vc.isInit ? View.GONE : View.VISIBLE
                    mboundView10VcIsInitViewGONEViewVISIBLE = ((vcIsInit) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (vc != null) {
                        // read vc.matchTargetSpinnerPosition
                        vcMatchTargetSpinnerPosition = vc.getMatchTargetSpinnerPosition();
                    }
                    updateLiveDataRegistration(7, vcMatchTargetSpinnerPosition);


                    if (vcMatchTargetSpinnerPosition != null) {
                        // read vc.matchTargetSpinnerPosition.getValue()
                        vcMatchTargetSpinnerPositionGetValue = vcMatchTargetSpinnerPosition.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vc.matchTargetSpinnerPosition.getValue())
                    vcMatchTargetSpinnerPositionSelection = androidx.databinding.ViewDataBinding.safeUnbox(vcMatchTargetSpinnerPositionGetValue);
            }
            // 0xd00 is 0x800, 0x400 and 0x100. matchString is not unboxed, so a null value reaches
            // setText as null.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (vc != null) {
                        // read vc.matchString
                        vcMatchString = vc.getMatchString();
                    }
                    updateLiveDataRegistration(8, vcMatchString);


                    if (vcMatchString != null) {
                        // read vc.matchString.getValue()
                        vcMatchStringGetValue = vcMatchString.getValue();
                    }
            }
            // 0xe00 is 0x800, 0x400 and 0x200 from slot 9, the enable spinner's position.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (vc != null) {
                        // read vc.enabledSpinnerPosition
                        vcEnabledSpinnerPosition = vc.getEnabledSpinnerPosition();
                    }
                    updateLiveDataRegistration(9, vcEnabledSpinnerPosition);


                    if (vcEnabledSpinnerPosition != null) {
                        // read vc.enabledSpinnerPosition.getValue()
                        vcEnabledSpinnerPositionGetValue = vcEnabledSpinnerPosition.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vc.enabledSpinnerPosition.getValue())
                    vcEnabledSpinnerPositionSelection = androidx.databinding.ViewDataBinding.safeUnbox(vcEnabledSpinnerPositionGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xe00L) != 0) {
            // read sony.wena.views.widget.WenaSpinnerBindingAdapter.setSelection(enableSpinner, vcEnabledSpinnerPositionSelection)
            sony.wena.views.widget.WenaSpinnerBindingAdapter.setSelection(this.enableSpinner, vcEnabledSpinnerPositionSelection);
        }
        // Bit 0x800 is set only by invalidateAll, so the change listeners, the text watcher and
        // the click listeners are attached once per invalidateAll rather than on every value
        // change.
        if ((dirtyFlags & 0x800L) != 0) {
            sony.wena.views.widget.WenaSpinnerBindingAdapterOld.bindSelectionChanged(this.enableSpinner, enableSpinnerbindSelectionChanged);
            sony.wena.views.widget.WenaSpinnerBindingAdapterOld.bindSelectionChanged(this.ledColorSpinner, ledColorSpinnerbindSelectionChanged);
            sony.wena.views.widget.WenaSpinnerBindingAdapterOld.bindSelectionChanged(this.matchPatternSpinner, matchPatternSpinnerbindSelectionChanged);
            // Only the after-change hook carries the inverse listener. The three null callbacks
            // mean no before-change or during-change handlers are installed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.matchStringView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, matchStringViewandroidTextAttrChanged);
            // The plain match target Spinner uses its own adapter for attaching the selection
            // listener, as it does for reading and setting the selection.
            sony.wena.views.binding.adapters.SpinnerBindingAdapter.bindSelectionChanged(this.matchTargetSpinner, matchTargetSpinnerbindSelectionChanged);
            // View 10 gets source id 3, view 8 gets id 1 and view 9 gets id 2.
            // _internalCallbackOnClick resolves these ids to vc's handlers.
            this.mboundView10.setOnClickListener(mCallback13);
            this.mboundView8.setOnClickListener(mCallback11);
            this.mboundView9.setOnClickListener(mCallback12);
            sony.wena.views.widget.WenaSpinnerBindingAdapterOld.bindSelectionChanged(this.notificationCountSpinner, notificationCountSpinnerbindSelectionChanged);
            sony.wena.views.widget.WenaSpinnerBindingAdapterOld.bindSelectionChanged(this.vibTypeSpinner, vibTypeSpinnerbindSelectionChanged);
        }
        // Each view update reuses the mask of the section that computed its value. Skipped
        // sections leave their locals at the defaults, which must not be applied to the views.
        if ((dirtyFlags & 0xc02L) != 0) {
            this.ledColorSpinner.setVisibility(vcLedColorVisibilityViewVISIBLEViewGONE);
        }
        // Reapplies the LED colour position from slot 6. A null value selects position 0.
        if ((dirtyFlags & 0xc40L) != 0) {
            // read sony.wena.views.widget.WenaSpinnerBindingAdapter.setSelection(ledColorSpinner, vcLedColorSpinnerPositionSelection)
            sony.wena.views.widget.WenaSpinnerBindingAdapter.setSelection(this.ledColorSpinner, vcLedColorSpinnerPositionSelection);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // read sony.wena.views.widget.WenaSpinnerBindingAdapter.setSelection(matchPatternSpinner, vcMatchPatternSpinnerPositionSelection)
            sony.wena.views.widget.WenaSpinnerBindingAdapter.setSelection(this.matchPatternSpinner, vcMatchPatternSpinnerPositionSelection);
        }
        // The text is reapplied whenever matchString changes, including changes that came from
        // this EditText's own watcher.
        if ((dirtyFlags & 0xd00L) != 0) {
            // read vc.matchString.getValue()
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchStringView, vcMatchStringGetValue);
        }
        // The match target spinner's selection is set through the same plain-Spinner adapter that
        // reads it in its inverse listener.
        if ((dirtyFlags & 0xc80L) != 0) {
            // read sony.wena.views.binding.adapters.SpinnerBindingAdapter.setSelection(matchTargetSpinner, vcMatchTargetSpinnerPositionSelection)
            sony.wena.views.binding.adapters.SpinnerBindingAdapter.setSelection(this.matchTargetSpinner, vcMatchTargetSpinnerPositionSelection);
        }
        // Applied with the vc and full-rebind bits only, matching the section where isInit was
        // read.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.mboundView10.setVisibility(mboundView10VcIsInitViewGONEViewVISIBLE);
        }
        // The notification count spinner takes its visibility from vibCountVisibility, slot 5.
        if ((dirtyFlags & 0xc20L) != 0) {
            this.notificationCountSpinner.setVisibility(vcVibCountVisibilityViewVISIBLEViewGONE);
        }
        // The notification count spinner takes its position from vibCountSpinnerPosition, slot 2,
        // the same property its inverse listener writes.
        if ((dirtyFlags & 0xc04L) != 0) {
            // read sony.wena.views.widget.WenaSpinnerBindingAdapter.setSelection(notificationCountSpinner, vcVibCountSpinnerPositionSelection)
            sony.wena.views.widget.WenaSpinnerBindingAdapter.setSelection(this.notificationCountSpinner, vcVibCountSpinnerPositionSelection);
        }
        // The vibration type spinner is hidden or shown from slot 3's value. A null value leaves
        // it VISIBLE.
        if ((dirtyFlags & 0xc08L) != 0) {
            this.vibTypeSpinner.setVisibility(vcVibTypeVisibilityViewVISIBLEViewGONE);
        }
        // The last step reselects the vibration type spinner from slot 4.
        if ((dirtyFlags & 0xc10L) != 0) {
            // read sony.wena.views.widget.WenaSpinnerBindingAdapter.setSelection(vibTypeSpinner, vcVibTypeSpinnerPositionSelection)
            sony.wena.views.widget.WenaSpinnerBindingAdapter.setSelection(this.vibTypeSpinner, vcVibTypeSpinnerPositionSelection);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. Ids other than 1, 2
        // and 3 do nothing.
        switch(sourceId) {
            // Id 1 comes from view 8 and calls onWhatNotificationTitleIsClick.
            case 1: {
                // localize variables for thread safety
                sony.wena.ui.settings.notification.NotificationFilterEditActivity vc = mVc;
                // vc != null
                boolean vcJavaLangObjectNull = false;



                // With no vc bound, the click is ignored rather than failing.
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onWhatNotificationTitleIsClick();
                }
                break;
            }
            // Id 2 comes from view 9, the Button, and calls onOkClick on the vc read at that
            // moment.
            case 2: {
                // localize variables for thread safety
                sony.wena.ui.settings.notification.NotificationFilterEditActivity vc = mVc;
                // vc != null
                boolean vcJavaLangObjectNull = false;



                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onOkClick();
                }
                break;
            }
            // Id 3 comes from view 10, which is GONE while vc.isInit() was true at the last vc or
            // full rebind.
            case 3: {
                // localize variables for thread safety
                sony.wena.ui.settings.notification.NotificationFilterEditActivity vc = mVc;
                // vc != null
                boolean vcJavaLangObjectNull = false;



                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onDeleteClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): vc.matchPatternSpinnerPosition
        flag 1 (0x2L): vc.ledColorVisibility
        flag 2 (0x4L): vc.vibCountSpinnerPosition
        flag 3 (0x8L): vc.vibTypeVisibility
        flag 4 (0x10L): vc.vibTypeSpinnerPosition
        flag 5 (0x20L): vc.vibCountVisibility
        flag 6 (0x40L): vc.ledColorSpinnerPosition
        flag 7 (0x80L): vc.matchTargetSpinnerPosition
        flag 8 (0x100L): vc.matchString
        flag 9 (0x200L): vc.enabledSpinnerPosition
        flag 10 (0x400L): vc
        flag 11 (0x800L): null
        flag 12 (0x1000L): vc.isInit
        flag 13 (0x2000L): vc.isInit
    flag mapping end*/
}

/*
 * Two-way binds the header's Switch to the fragment's notificationEnabled LiveData. Forward,
 * executeBindings observes the LiveData and sets the switch's checked state. Backward, the inverse
 * listener installed on the switch writes the user's choice into the LiveData with setValue. That
 * write marks bit 0x1 through onFieldChange, and the next pass pushes the same value back to the
 * switch. Dirty bits 0x1, 0x2 and 0x4 mean LiveData changed, fragment replaced and full refresh.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.draratro.wena.BR;

public class NotificationSettingsListHeaderBindingImpl extends NotificationSettingsListHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Runs when the switch's checked state changes. With no fragment or no LiveData the new state
     * is dropped rather than stored. It writes with setValue, which LiveData requires to be called
     * on the main thread.
     */
    private androidx.databinding.InverseBindingListener enabledandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Vc.notificationEnabled
            boolean VcNotificationEnabledJavaLangObjectNull = false;
            sony.wena.ui.settings.notification.NotificationSettingsFragment vc = mVc;
            boolean enabledIsChecked = false;

            // Inverse of Vc.notificationEnabled
            enabledIsChecked = enabled.isChecked();
            // vc != null
            VcNotificationEnabledJavaLangObjectNull = (vc) != (null);
            if (VcNotificationEnabledJavaLangObjectNull) {

                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vcNotificationEnabled = vc.getNotificationEnabled();
                if (vcNotificationEnabled != null) {
                    // This write is seen through the slot 0 observation, so the switch is re-bound
                    // with the value it already shows.
                    vcNotificationEnabled.setValue(enabledIsChecked);
                }
            }
        }
    };

    public NotificationSettingsListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root LinearLayout and index 1 the Switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NotificationSettingsListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the notificationEnabled LiveData.
        super(bindingComponent, root, 1
            , (android.widget.Switch) bindings[1]
            );
        this.enabled.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone satisfies both masks in executeBindings, so one full pass sets the
                // checked state and installs the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 (vc) is handled; any other id returns false.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.notification.NotificationSettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVc(@Nullable sony.wena.ui.settings.notification.NotificationSettingsFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVcNotificationEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcNotificationEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcNotificationEnabled, int fieldId) {
        // Only a whole-object change (field id 0) marks bit 0x1 and asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-and-clear under the lock keeps changes that arrive during the pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vcNotificationEnabledGetValue = null;
        boolean vcNotificationEnabledAndroidxDatabindingViewDataBindingSafeUnboxVcNotificationEnabledGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vcNotificationEnabled = null;
        sony.wena.ui.settings.notification.NotificationSettingsFragment vc = mVc;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vc != null) {
                    // read vc.notificationEnabled
                    vcNotificationEnabled = vc.getNotificationEnabled();
                }
                // Moves observation to the current LiveData on each pass, so replacing the
                // fragment stops updates from the old one.
                updateLiveDataRegistration(0, vcNotificationEnabled);


                if (vcNotificationEnabled != null) {
                    // read vc.notificationEnabled.getValue()
                    vcNotificationEnabledGetValue = vcNotificationEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vc.notificationEnabled.getValue())
                vcNotificationEnabledAndroidxDatabindingViewDataBindingSafeUnboxVcNotificationEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vcNotificationEnabledGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null fragment or value unboxes to false and unchecks the switch. The adapter skips
            // the call when the switch already shows the value, which ends the write-back round
            // trip.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enabled, vcNotificationEnabledAndroidxDatabindingViewDataBindingSafeUnboxVcNotificationEnabledGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The inverse listener is installed on each full refresh; passing null as the plain
            // change listener means no other checked-change callback is attached.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.enabled, (android.widget.CompoundButton.OnCheckedChangeListener)null, enabledandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc.notificationEnabled
        flag 1 (0x2L): vc
        flag 2 (0x4L): null
    flag mapping end*/
}

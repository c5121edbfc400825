/*
 * Connects the notification settings list footer layout to a NotificationSettingsFragment. The add
 * button's enabled state follows the fragment's notificationEnabled LiveData, a second button's
 * visibility follows getNextButtonVisibility, and clicks on both buttons are forwarded to the
 * fragment. setVc and LiveData changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and updates only the views that the set
 * bits affect. Each click listener carries a source id, and _internalCallbackOnClick maps that id
 * back to the matching fragment method.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.draratro.wena.generated.callback.OnClickListener;
import jp.co.draratro.wena.BR;

public class NotificationSettingsListFooterBindingImpl extends NotificationSettingsListFooterBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings finds every view through its binding tag rather than by view
     * id.
     */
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
    @NonNull
    private final android.widget.Button mboundView2;

    // OnClick Listener
    private final android.view.View.OnClickListener mCallback89;
    /**
     * mCallback88 (source id 1) serves addNotification and mCallback89 (source id 2) serves
     * mboundView2; _internalCallbackOnClick switches on these ids.
     */
    private final android.view.View.OnClickListener mCallback88;

    public NotificationSettingsListFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root LinearLayout, 1 the addNotification button
        // and 2 the unnamed button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NotificationSettingsListFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 holds the notificationEnabled
        // LiveData registration made in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            );
        // Tags are cleared after mapping so the views no longer carry the layout's binding tags.
        this.addNotification.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback89 = new OnClickListener(this, 2);
        mCallback88 = new OnClickListener(this, 1);
        // Replaces the all-ones initial flags with the full-refresh bit, so the first pass also
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x4 alone matches every mask in executeBindings (0x7, 0x4
                // and 0x6), so the other bits add nothing.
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
        // Only variable id 18 (vc) is known here; any other id returns false so the caller can
        // tell it was not applied.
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
            // Bit 0x2 makes the next pass re-read both the LiveData and nextButtonVisibility from
            // the new fragment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field, the LiveData registered in
                // executeBindings; any other id is ignored.
                return onChangeVcNotificationEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcNotificationEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcNotificationEnabled, int fieldId) {
        // Field id 0 means the whole observed object changed; returning true tells the base class
        // to schedule a rebind for bit 0x1.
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
        // Copying and clearing under the lock means a change that arrives while views are updating
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vcNotificationEnabledGetValue = null;
        int vcNextButtonVisibility = 0;
        boolean vcNotificationEnabledAndroidxDatabindingViewDataBindingSafeUnboxVcNotificationEnabledGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vcNotificationEnabled = null;
        sony.wena.ui.settings.notification.NotificationSettingsFragment vc = mVc;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vc != null) {
                    // read vc.notificationEnabled
                    vcNotificationEnabled = vc.getNotificationEnabled();
                }
                // Re-registers slot 0 on every pass, so observation follows a replaced fragment or
                // LiveData instead of staying on the old one.
                updateLiveDataRegistration(0, vcNotificationEnabled);


                if (vcNotificationEnabled != null) {
                    // read vc.notificationEnabled.getValue()
                    vcNotificationEnabledGetValue = vcNotificationEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vc.notificationEnabled.getValue())
                vcNotificationEnabledAndroidxDatabindingViewDataBindingSafeUnboxVcNotificationEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vcNotificationEnabledGetValue);
            // Visibility is read only for bits 0x2 or 0x4. A LiveData change alone gives
            // dirtyFlags 0x1, and 0x1 & 0x6 is 0, so visibility is left as is. Because it is a
            // plain getter, a changed value shows only after setVc or invalidateAll.
            if((dirtyFlags & 0x6L) != 0) {
                if (vc != null) {
                    // read vc.nextButtonVisibility
                    vcNextButtonVisibility = vc.getNextButtonVisibility();
                }
            }
        }
        // A null fragment, null LiveData or null value unboxes to false, which disables the add
        // button.
        if ((dirtyFlags & 0x7L) != 0) {

            this.addNotification.setEnabled(vcNotificationEnabledAndroidxDatabindingViewDataBindingSafeUnboxVcNotificationEnabledGetValue);
        }
        // Listeners are attached only on a full refresh because they do not depend on vc; they
        // read mVc at click time instead.
        if ((dirtyFlags & 0x4L) != 0) {

            this.addNotification.setOnClickListener(mCallback88);
            this.mboundView2.setOnClickListener(mCallback89);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no fragment the value stays 0, which is View.VISIBLE.
            this.mboundView2.setVisibility(vcNextButtonVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Vc
        sony.wena.ui.settings.notification.NotificationSettingsFragment vc = mVc;
        // Vc != null
        boolean vcJavaLangObjectNull = false;


        // mVc is read once into a local; a click while no fragment is set does nothing.
        vcJavaLangObjectNull = (vc) != (null);
        if (vcJavaLangObjectNull) {
            // Source ids match the constructor: 1 comes from addNotification, 2 from mboundView2.
            switch(sourceId) {
                case 1: {
                    vc.onAddNotificationClick();
                    break;
                }
                case 2: {
                    vc.onNextClick();
                    break;
                }
            }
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

/*
 * Keeps the phone icon of a notification settings row in step with the bound
 * NotificationSettingsItem: it is shown when isPhone() is true and hidden otherwise. Nothing
 * inside the item is observed. A change inside an item therefore shows only after setSettings or
 * invalidateAll marks the binding dirty, and executeBindings then recomputes the visibility.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

public class NotificationSettingsListItemBindingImpl extends NotificationSettingsListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The name view is found through its id, mapped to index 2, instead of through a binding
        // tag; executeBindings never writes to it.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NotificationSettingsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NotificationSettingsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only views found through binding tags have their tags cleared; name was found by id.
        this.phoneIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full refresh; bit 0x1, set by setSettings, means the item was
                // replaced.
                mDirtyFlags = 0x2L;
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
        // Variable id 12 is the settings item; any other id returns false.
        if (BR.settings == variableId) {
            setSettings((sony.wena.models.entity.device.notification.NotificationSettingsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettings(@Nullable sony.wena.models.entity.device.notification.NotificationSettingsItem Settings) {
        this.mSettings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int settingsIsPhonePhoneIconAndroidViewVISIBLEPhoneIconAndroidViewGONE = 0;
        boolean settingsIsPhone = false;
        sony.wena.models.entity.device.notification.NotificationSettingsItem settings = mSettings;

        // Either bit triggers the update. With settings null, isPhone stays false, so the icon
        // gets View.GONE and takes no space. An item whose isPhone() returns true gives
        // View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (settings != null) {
                    // read settings.isPhone
                    settingsIsPhone = settings.isPhone();
                }


                // read settings.isPhone ? View.VISIBLE : View.GONE
                settingsIsPhonePhoneIconAndroidViewVISIBLEPhoneIconAndroidViewGONE = ((settingsIsPhone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.phoneIcon.setVisibility(settingsIsPhonePhoneIconAndroidViewVISIBLEPhoneIconAndroidViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settings
        flag 1 (0x2L): null
    flag mapping end*/
}

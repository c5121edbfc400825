/*
 * Binds the notification-settings edit screen's views to a NotificationSettingsEditActivity held
 * as the vc variable. It shows or hides rows and checks two switches from the activity's LiveData
 * and flags. Four LiveData sources (hasNotificationCount, hasFilter, settings, appSettings) are
 * observed in local field slots 0 to 3. A change in one arrives in onFieldChange, which sets that
 * source's dirty bit and leads to a rebind. executeBindings then takes and clears mDirtyFlags
 * under the object lock, re-reads only the groups the bits touch and writes the results into the
 * views. Three views send their clicks through shared OnClickListener objects into
 * _internalCallbackOnClick, which calls back into the activity.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

public class NotificationSettingsEditActivityBindingImpl extends NotificationSettingsEditActivityBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are located by resource id rather than by binding tag, and each is mapped to
        // its slot in the bindings array. Slots 13 to 16 are handed to the superclass constructor,
        // but nothing in executeBindings writes to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.ledColorSpinner, 15);
        sViewsWithIds.put(R.id.filterHeading, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These bound views have no public field. Index 12 is the delete click target and its
     * visibility follows isDeletable. Index 4 follows isPhone, index 5 is the try click target,
     * and index 6 follows isApp.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback37;
    /**
     * Each listener is built once in the constructor with a source id: mCallback36 carries 1,
     * mCallback37 carries 2 and mCallback38 carries 3. That id is what _internalCallbackOnClick
     * switches on.
     */
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback36;

    public NotificationSettingsEditActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, covering indices 0 to 16, which includes both the
        // tagged views and the four id-mapped ones at 13 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private NotificationSettingsEditActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable fields and matches the LiveData slots 0 to 3 used
        // by updateLiveDataRegistration. The casts fix which array index becomes each public
        // field, so renumbered views must be mirrored here.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (sony.wena.views.widget.WenaSpinner) bindings[15]
            , (sony.wena.views.widget.WenaSpinner) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (sony.wena.views.widget.WenaSpinner) bindings[2]
            );
        // Clears each bound view's tag once mapBindings has located it; the id-mapped views at 13
        // to 16 are left alone.
        this.addFilter.setTag(null);
        this.divider.setTag(null);
        this.enable.setTag(null);
        this.filterDescription.setTag(null);
        this.filteredOnly.setTag(null);
        this.filters.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.notificationCountSpinner.setTag(null);
        this.vibTypeSpinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 2);
        mCallback38 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 3);
        mCallback36 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 1);
        // invalidateAll runs last so the three listeners already exist when the first binding pass
        // attaches them under bit 0x20.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 0x20 alone instead of ORing it in. Every read mask in
     * executeBindings (0x31, 0x32, 0x30, 0x34, 0x38) contains 0x20, so this one bit forces a full
     * re-read plus the listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from a change or invalidation until the executeBindings pass that clears the bits.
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
     * Accepts only variable id 18 and casts the value to the activity type, so a value of another
     * type throws ClassCastException. Any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.notification.NotificationSettingsEditActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity, then sets bit 0x10, which every read group contains. The next pass
     * therefore re-fetches all four LiveData and the three flags, and re-registers observers on
     * the new instance. Bit 0x20 is not set, so the click listeners are not reattached.
     */
    @Override
    public void setVc(@Nullable sony.wena.ui.settings.notification.NotificationSettingsEditActivity Vc) {
        this.mVc = Vc;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    /**
     * Runs when an observed LiveData in slot 0 to 3 fires. A true result means a rebind is needed;
     * any other slot returns false and nothing is rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVcHasNotificationCount((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVcHasFilter((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVcSettings((sony.wena.util.ReloadableLiveData<sony.wena.models.entity.device.notification.NotificationSettingsItem>) object, fieldId);
            case 3 :
                return onChangeVcAppSettings((androidx.lifecycle.LiveData<sony.wena.models.entity.device.notification.NotificationSettingsItem.Application>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, is acted on; the LiveData argument is ignored
     * because executeBindings fetches the value again. Bit 0x1 reaches only the 0x31 group, so
     * only notificationCountSpinner is updated.
     */
    private boolean onChangeVcHasNotificationCount(androidx.lifecycle.LiveData<java.lang.Boolean> VcHasNotificationCount, int fieldId) {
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
    /**
     * Bit 0x2 feeds the 0x32 group, which sets the visibility of divider, filterDescription,
     * filteredOnly and filters.
     */
    private boolean onChangeVcHasFilter(androidx.lifecycle.LiveData<java.lang.Boolean> VcHasFilter, int fieldId) {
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
    /**
     * Bit 0x4 feeds the 0x34 group, which re-reads settings and sets the enable switch.
     */
    private boolean onChangeVcSettings(sony.wena.util.ReloadableLiveData<sony.wena.models.entity.device.notification.NotificationSettingsItem> VcSettings, int fieldId) {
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
     * Bit 0x8 feeds the 0x38 group, which re-reads appSettings and sets the filteredOnly switch.
     */
    private boolean onChangeVcAppSettings(androidx.lifecycle.LiveData<sony.wena.models.entity.device.notification.NotificationSettingsItem.Application> VcAppSettings, int fieldId) {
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
     * The method first reads the values for every group a dirty bit touches, then writes to the
     * views under the same masks, so a view changes only when one of its inputs did. For example,
     * a hasFilter change leaves only 0x2. The 0x32 mask matches it, while 0x31, 0x30, 0x34 and
     * 0x38 do not, so just the four filter visibilities are rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so a change that arrives during
        // this pass sets fresh bits and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vcIsDeletable = false;
        java.lang.Boolean vcHasNotificationCountGetValue = null;
        boolean vcIsPhone = false;
        boolean vcSettingsEnable = false;
        boolean vcIsApp = false;
        sony.wena.util.ReloadableLiveData<sony.wena.models.entity.device.notification.NotificationSettingsItem> vcSettings = null;
        sony.wena.models.entity.device.notification.NotificationSettingsItem.Application vcAppSettingsGetValue = null;
        androidx.lifecycle.LiveData<sony.wena.models.entity.device.notification.NotificationSettingsItem.Application> vcAppSettings = null;
        sony.wena.models.entity.device.notification.NotificationSettingsItem vcSettingsGetValue = null;
        sony.wena.ui.settings.notification.NotificationSettingsEditActivity vc = mVc;
        boolean vcAppSettingsFilteredOnly = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vcHasNotificationCount1 = null;
        boolean vcSettingsEnable2 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vcHasFilter1 = null;
        java.lang.Boolean vcHasFilterGetValue2 = null;
        boolean vcAppSettingsFilteredOnly2 = false;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                // With a null vc the LiveData stays null, so the value passed on to the view is
                // null as well.
                if (vc != null) {
                    // read vc.hasNotificationCount
                    vcHasNotificationCount1 = vc.getHasNotificationCount();
                }
                // Registering again on every pass keeps slot 0 on whatever LiveData the current vc
                // returns, so a replaced activity does not keep the observer.
                updateLiveDataRegistration(0, vcHasNotificationCount1);


                if (vcHasNotificationCount1 != null) {
                    // read vc.hasNotificationCount.getValue()
                    vcHasNotificationCountGetValue = vcHasNotificationCount1.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (vc != null) {
                    // read vc.hasFilter
                    vcHasFilter1 = vc.getHasFilter();
                }
                updateLiveDataRegistration(1, vcHasFilter1);


                if (vcHasFilter1 != null) {
                    // read vc.hasFilter.getValue()
                    vcHasFilterGetValue2 = vcHasFilter1.getValue();
                }
            }
            // isDeletable, isApp and isPhone are plain getters and are not observed. They are
            // re-read only when vc itself changes or everything is invalidated (bit 0x10 or 0x20).
            if ((dirtyFlags & 0x30L) != 0) {

                    if (vc != null) {
                        // read vc.deletable
                        vcIsDeletable = vc.isDeletable();
                        // read vc.app
                        vcIsApp = vc.isApp();
                        // read vc.phone
                        vcIsPhone = vc.isPhone();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (vc != null) {
                    // read vc.settings
                    vcSettings = vc.getSettings();
                }
                updateLiveDataRegistration(2, vcSettings);


                if (vcSettings != null) {
                    // read vc.settings.getValue()
                    vcSettingsGetValue = vcSettings.getValue();
                }

                    // If settings or its current value is null, enable stays false and the switch
                    // is shown unchecked.
                    if (vcSettingsGetValue != null) {
                        // read vc.settings.value.enable
                        vcSettingsEnable2 = vcSettingsGetValue.getEnable();
                    }
                    // read vc.settings.value.enable
                    vcSettingsEnable = vcSettingsEnable2;
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (vc != null) {
                    // read vc.appSettings
                    vcAppSettings = vc.getAppSettings();
                }
                updateLiveDataRegistration(3, vcAppSettings);


                if (vcAppSettings != null) {
                    // read vc.appSettings.getValue()
                    vcAppSettingsGetValue = vcAppSettings.getValue();
                }

                    // A null appSettings or null value leaves filteredOnly false, so that switch
                    // is unchecked.
                    if (vcAppSettingsGetValue != null) {
                        // read vc.appSettings.value.filteredOnly
                        vcAppSettingsFilteredOnly2 = vcAppSettingsGetValue.isFilteredOnly();
                    }
                    // read vc.appSettings.value.filteredOnly
                    vcAppSettingsFilteredOnly = vcAppSettingsFilteredOnly2;
            }
        }
        // Only bit 0x20, set by invalidateAll, attaches the click listeners. They read mVc at
        // click time rather than holding it, so setVc does not need to reattach them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.addFilter.setOnClickListener(mCallback37);
            this.mboundView12.setOnClickListener(mCallback38);
            this.mboundView5.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // One Boolean from hasFilter, which may be null, drives the visibility of all four
            // filter views.
            sony.wena.views.binding.adapters.CommonBindingAdapter.setVisibility(this.divider, vcHasFilterGetValue2);
            sony.wena.views.binding.adapters.CommonBindingAdapter.setVisibility(this.filterDescription, vcHasFilterGetValue2);
            sony.wena.views.binding.adapters.CommonBindingAdapter.setVisibility(this.filteredOnly, vcHasFilterGetValue2);
            sony.wena.views.binding.adapters.CommonBindingAdapter.setVisibility(this.filters, vcHasFilterGetValue2);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enable, vcSettingsEnable);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // filteredOnly gets its visibility from hasFilter in the block above and its checked
            // state from appSettings here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filteredOnly, vcAppSettingsFilteredOnly);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            sony.wena.views.binding.adapters.CommonBindingAdapter.setVisibility(this.mboundView12, vcIsDeletable);
            sony.wena.views.binding.adapters.CommonBindingAdapter.setVisibility(this.mboundView4, vcIsPhone);
            // mboundView6 and vibTypeSpinner are shown or hidden together by isApp.
            sony.wena.views.binding.adapters.CommonBindingAdapter.setVisibility(this.mboundView6, vcIsApp);
            sony.wena.views.binding.adapters.CommonBindingAdapter.setVisibility(this.vibTypeSpinner, vcIsApp);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            sony.wena.views.binding.adapters.CommonBindingAdapter.setVisibility(this.notificationCountSpinner, vcHasNotificationCountGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was built with. 1 comes from mboundView5 and calls
        // onTryClick, 2 comes from addFilter and calls onAddFilterClick, and 3 comes from
        // mboundView12 and calls onDeleteClick. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vc
                sony.wena.ui.settings.notification.NotificationSettingsEditActivity vc = mVc;
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc.onTryClick()



                vcJavaLangObjectNull = (vc) != (null);
                // mVc is read once into a local, so the null check and the call see the same
                // object; with no vc the click is dropped.
                if (vcJavaLangObjectNull) {




                    vc.onTryClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vc
                sony.wena.ui.settings.notification.NotificationSettingsEditActivity vc = mVc;
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc.onAddFilterClick()



                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {




                    vc.onAddFilterClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vc
                sony.wena.ui.settings.notification.NotificationSettingsEditActivity vc = mVc;
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc.onDeleteClick()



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
        flag 0 (0x1L): vc.hasNotificationCount
        flag 1 (0x2L): vc.hasFilter
        flag 2 (0x4L): vc.settings
        flag 3 (0x8L): vc.appSettings
        flag 4 (0x10L): vc
        flag 5 (0x20L): null
    flag mapping end*/
}

/*
 * Keeps the version-info screen's views in step with a VersionInfoActivity held in mVc, and sends
 * update-button clicks back to that activity. Six LiveData sources and the activity reference
 * drive the visibility, text and progress of the bound views. Changes come in through setVc or
 * through LiveData observers that reach onFieldChange, and each one sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes a snapshot of those bits and clears them under
 * the lock, re-reads only the sources whose bits are set, and then writes into only the views that
 * depend on them. Bit 0x80 is set only by invalidateAll, and it forces every read and the one-time
 * click-listener attachment.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

/**
 * Implementing the Listener lets the OnClickListener built with source id 1 call back into
 * _internalCallbackOnClick on this instance.
 */
public class VersionInfoActivityBindingImpl extends VersionInfoActivityBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means the layout has no included sub-layouts to set up.
        sIncludes = null;
        // appBarLayout and toolbar have ids but no expressions, so mapBindings places them in
        // slots 8 and 9 of the bindings array, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    @Nullable
    private final android.view.View.OnClickListener mCallback67;

    public VersionInfoActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: indexes 0 to 7 hold the views with bindings, and 8 and 9 hold
        // the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VersionInfoActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count, one slot for each LiveData id 0 to 5 that
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.webkit.WebView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.Button) bindings[3]
            );
        // Each captured view has its tag reset to null once its reference is taken from the
        // bindings array.
        this.firmwareVersionInfoWebView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.productModelName.setTag(null);
        this.updateFirmwareButton.setTag(null);
        // Links this binding to the root view so the root can lead back to the binding later.
        setRootTag(root);
        // listeners
        mCallback67 = new OnClickListener(this, 1);
        // Schedules the first full bind, so every view is filled once even before setVc is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs the pending bits, which loses nothing: every
                // mask in executeBindings includes 0x80, so the next pass recomputes every view
                // anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some change has been recorded but executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 18 is the only variable this layout accepts, and any other id returns false
        // so the caller knows it was not applied.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.help.version.VersionInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVc(@Nullable sony.wena.ui.help.version.VersionInfoActivity Vc) {
        // A null Vc is accepted: on the next pass every getter read is skipped, the LiveData slots
        // are registered with null, and the views get null text and unboxed default values.
        this.mVc = Vc;
        synchronized(this) {
            // Bit 0x40 is part of every mask except the lone 0x80 listener check, so replacing vc
            // re-reads all six LiveData sources and both plain getters.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the
        // base class the binding must rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVcVersionInfoLoaded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVcDeviceVersion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVcUpdateProgressMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVcUpdateButtonVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVcUpdateProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVcUpdateProgressVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcVersionInfoLoaded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcVersionInfoLoaded, int fieldId) {
        // Only fieldId 0 counts as a change of the observed value; any other id leaves the flags
        // alone and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the handler above, with bit 0x2 for the device version.
     */
    private boolean onChangeVcDeviceVersion(androidx.lifecycle.LiveData<java.lang.String> VcDeviceVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcUpdateProgressMessage(androidx.lifecycle.MutableLiveData<java.lang.String> VcUpdateProgressMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcUpdateButtonVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VcUpdateButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcUpdateProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> VcUpdateProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcUpdateProgressVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VcUpdateProgressVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it in one locked step means a change that arrives
        // during this pass sets fresh bits for another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vcVersionInfoLoaded = null;
        java.lang.String vcGetAppVersion = null;
        java.lang.String vcDeviceVersion = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vcUpdateProgressMessage = null;
        int vcUpdateButtonVisibilityGetValueInt = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vcUpdateProgress = null;
        int vcVersionInfoLoadedGetValueVisibleorgoneVcVersionInfoLoadedGetValue = 0;
        java.lang.String vcUpdateProgressMessageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vcUpdateButtonVisibility = null;
        java.lang.Integer vcUpdateButtonVisibilityGetValue = null;
        boolean vcVersionInfoLoadedGetValueboolean2 = false;
        androidx.lifecycle.LiveData<java.lang.Integer> vcUpdateProgressVisibility = null;
        sony.wena.models.entity.device.DeviceVersion vcLatestDeviceVersion = null;
        java.lang.Boolean vcVersionInfoLoadedGetValue = null;
        java.lang.Integer vcUpdateProgressGetValue = null;
        int vcUpdateProgressRuntimeValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.String> vcDeviceVersion1 = null;
        java.lang.String vcDeviceVersionInfoLoadedLatestDeviceVersionName = null;
        java.lang.Integer vcUpdateProgressVisibilityGetValue = null;
        int vcUpdateProgressVisibilityGetValueInt = 0;
        int vcVersionInfoLoadedGetValueBooleanVisibleorgoneVcVersionInfoLoadedGetValue = 0;
        sony.wena.ui.help.version.VersionInfoActivity vc = mVc;
        java.lang.String vcGetAppVersionVcLatestDeviceVersionName = null;
        java.lang.String vcGetAppVersionVcLatestDeviceVersion = null;
        android.content.res.Resources mboundView1Resources = null;

        // 0xff covers all eight flag bits, so any pending change at all enters the read phase.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is bit 0x1 (versionInfoLoaded) plus 0x40 (vc) plus 0x80 (full invalidate), so
            // this block runs when the loaded flag changes, vc is replaced, or everything is
            // redone.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read vc.versionInfoLoaded
                    vcVersionInfoLoaded = null;
                    if (vc != null) {
                        // read vc.versionInfoLoaded()
                        vcVersionInfoLoaded = vc.getVersionInfoLoaded();
                    }
                    // Re-registering slot 0 on each read makes the observer follow whatever
                    // LiveData the current vc returns; passing null drops the previous
                    // registration.
                    updateLiveDataRegistration(0, vcVersionInfoLoaded);


                    // With no value yet, safeUnbox turns null into false, so the negated value
                    // passed for mboundView7 is true, while the web view's visibility gets the
                    // raw, possibly null Boolean.
                    if (vcVersionInfoLoaded != null) {
                        // read vc.versionInfoLoaded.getValue()
                        vcVersionInfoLoadedGetValue = vcVersionInfoLoaded.getValue();
                    }
                    // read ((boolean)(vc.versionInfoLoaded.getValue()))
                    vcVersionInfoLoadedGetValueboolean2 = androidx.databinding.ViewDataBinding.safeUnbox(vcVersionInfoLoadedGetValue);
                    // read BooleanKt.getVisibleOrGone(vc.versionInfoLoaded.getValue())
                    vcVersionInfoLoadedGetValueVisibleorgoneVcVersionInfoLoadedGetValue = sony.wena.util.extension.BooleanKt.getVisibleOrGone(vcVersionInfoLoadedGetValue);
                    // read BooleanKt.getVisibleOrGone(!(vc.versionInfoLoaded.getValue()))
                    vcVersionInfoLoadedGetValueBooleanVisibleorgoneVcVersionInfoLoadedGetValue = sony.wena.util.extension.BooleanKt.getVisibleOrGone(!vcVersionInfoLoadedGetValueboolean2);
            }
            // App version and latest device version come from plain getters rather than LiveData,
            // so they are re-read only when vc is set or on a full invalidate, never on their own
            // change.
            if ((dirtyFlags & 0xc0L) != 0) {


                    // read vc != null ? vc.getAppVersion() : null
                    vcGetAppVersion = (vc != null) ? vc.getAppVersion() : null;
                    // read vc.latestDeviceVersion
                    vcLatestDeviceVersion = null;
                    // mboundView1 text formats versionInfoAppVersion with the app version, and the
                    // update button text formats versionInfoFirmwareUpdateTo with the latest
                    // version's name, or with a null argument when there is no latest version.
                    if (vc != null) {
                        // read vc.getLatestDeviceVersion()
                        vcLatestDeviceVersion = vc.getLatestDeviceVersion();
                    }
                    // read @string/versionInfoAppVersion
                    vcGetAppVersionVcLatestDeviceVersion = ((mboundView1Resources = mboundView1.getResources()).getString(R.string.versionInfoAppVersion, vcGetAppVersion));


                    // read vc.latestDeviceVersion != null ? vc.latestDeviceVersion.getName() : null
                    vcDeviceVersionInfoLoadedLatestDeviceVersionName = (vcLatestDeviceVersion != null) ? vcLatestDeviceVersion.getName() : null;
                    // read @string/versionInfoFirmwareUpdateTo
                    vcGetAppVersionVcLatestDeviceVersionName = ((mboundView1Resources = updateFirmwareButton.getResources()).getString(R.string.versionInfoFirmwareUpdateTo, vcDeviceVersionInfoLoadedLatestDeviceVersionName));
            }
            // 0xc2 adds bit 0x2 for deviceVersion; its string value goes to productModelName
            // unchanged.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read vc.deviceVersion
                    vcDeviceVersion1 = null;
                    if (vc != null) {
                        // read vc.getDeviceVersion()
                        vcDeviceVersion1 = vc.getDeviceVersion();
                    }
                    updateLiveDataRegistration(1, vcDeviceVersion1);


                    if (vcDeviceVersion1 != null) {
                        // read vc.deviceVersion.getValue()
                        vcDeviceVersion = vcDeviceVersion1.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read vc.updateProgressMessage
                    vcUpdateProgressMessage = null;
                    if (vc != null) {
                        // read vc.getUpdateProgressMessage()
                        vcUpdateProgressMessage = vc.getUpdateProgressMessage();
                    }
                    updateLiveDataRegistration(2, vcUpdateProgressMessage);


                    if (vcUpdateProgressMessage != null) {
                        // read vc.updateProgressMessage.getValue()
                        vcUpdateProgressMessageGetValue = vcUpdateProgressMessage.getValue();
                    }
            }
            // If the LiveData or its value is null, safeUnbox gives 0, which equals View.VISIBLE,
            // so the update button shows by default.
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read vc.updateButtonVisibility
                    vcUpdateButtonVisibility = null;
                    if (vc != null) {
                        // read vc.getUpdateButtonVisibility()
                        vcUpdateButtonVisibility = vc.getUpdateButtonVisibility();
                    }
                    updateLiveDataRegistration(3, vcUpdateButtonVisibility);


                    if (vcUpdateButtonVisibility != null) {
                        // read vc.updateButtonVisibility.getValue()
                        vcUpdateButtonVisibilityGetValue = vcUpdateButtonVisibility.getValue();
                    }
                    // read ((int)(vc.updateButtonVisibility.getValue()))
                    vcUpdateButtonVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vcUpdateButtonVisibilityGetValue);
            }
            // 0xd0 covers bit 0x10; a missing progress value unboxes to 0, so the bar drawn by
            // mboundView5 shows zero progress.
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read vc.updateProgress
                    vcUpdateProgress = null;
                    if (vc != null) {
                        // read vc.getUpdateProgress()
                        vcUpdateProgress = vc.getUpdateProgress();
                    }
                    updateLiveDataRegistration(4, vcUpdateProgress);


                    if (vcUpdateProgress != null) {
                        // read vc.updateProgress.getValue()
                        vcUpdateProgressGetValue = vcUpdateProgress.getValue();
                    }
                    // read ((int)(vc.updateProgress.getValue()))
                    vcUpdateProgressRuntimeValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vcUpdateProgressGetValue);
            }
            // One visibility value from slot 5 later controls both the progress message text
            // mboundView4 and the progress bar mboundView5, so they always show or hide together.
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read vc.updateProgressVisibility
                    vcUpdateProgressVisibility = null;
                    if (vc != null) {
                        // read vc.getUpdateProgressVisibility()
                        vcUpdateProgressVisibility = vc.getUpdateProgressVisibility();
                    }
                    updateLiveDataRegistration(5, vcUpdateProgressVisibility);


                    if (vcUpdateProgressVisibility != null) {
                        // read vc.updateProgressVisibility.getValue()
                        vcUpdateProgressVisibilityGetValue = vcUpdateProgressVisibility.getValue();
                    }
                    // read ((int)(vc.updateProgressVisibility.getValue()))
                    vcUpdateProgressVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vcUpdateProgressVisibilityGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {

            // The web view and mboundView7 are driven by the loaded flag and by its negation, so a
            // change in that flag updates both.
            this.firmwareVersionInfoWebView.setVisibility(vcVersionInfoLoadedGetValueVisibleorgoneVcVersionInfoLoadedGetValue);
            this.mboundView7.setVisibility(vcVersionInfoLoadedGetValueBooleanVisibleorgoneVcVersionInfoLoadedGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vcGetAppVersionVcLatestDeviceVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateFirmwareButton, vcGetAppVersionVcLatestDeviceVersionName);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vcUpdateProgressMessageGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mboundView4.setVisibility(vcUpdateProgressVisibilityGetValueInt);
            this.mboundView5.setVisibility(vcUpdateProgressVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Progress is set only when bit 0x10, 0x40 or 0x80 is pending, so a change to
            // visibility alone does not reset it.
            this.mboundView5.setProgress(vcUpdateProgressRuntimeValueInt);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productModelName, vcDeviceVersion);
        }
        // Only the full-invalidate bit attaches the listener; setVc alone does not reattach it,
        // and none is needed, because the listener reads mVc at click time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.updateFirmwareButton.setOnClickListener(mCallback67);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.updateFirmwareButton.setVisibility(vcUpdateButtonVisibilityGetValueInt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vc
        sony.wena.ui.help.version.VersionInfoActivity vc = mVc;
        // vc != null
        boolean vcJavaLangObjectNull = false;



        // Clicks that come before setVc, or after setVc(null), are ignored rather than
        // dereferencing a null activity.
        vcJavaLangObjectNull = (vc) != (null);
        if (vcJavaLangObjectNull) {



            vc.onUpdateButtonClick();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc.versionInfoLoaded
        flag 1 (0x2L): vc.deviceVersion
        flag 2 (0x4L): vc.updateProgressMessage
        flag 3 (0x8L): vc.updateButtonVisibility
        flag 4 (0x10L): vc.updateProgress
        flag 5 (0x20L): vc.updateProgressVisibility
        flag 6 (0x40L): vc
        flag 7 (0x80L): null
    flag mapping end*/
}

/*
 * Binds the display-settings screen to a DisplaySettingFragment held as Vc: one switch and three
 * spinners show the fields of the DisplaySettings value inside Vc.getDisplaySettings(), and three
 * buttons forward clicks back to Vc. setVc and changes to the observed LiveData set bits in
 * mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under the
 * lock and pushes the current values into the views. The observer is registered again on every
 * pass, so it always follows whichever LiveData the current Vc returns. Click listeners are built
 * once in the constructor and read mVc only when a click arrives.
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
 * Implements OnClickListener.Listener so the three button listeners, each built with its own
 * source id, all land in _internalCallbackOnClick.
 */
public class DisplaySettingBindingImpl extends DisplaySettingBinding implements OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sets array slots for views found by id rather than by tag: displayImageView goes to 8,
        // displayPreview to 9 and displayTime to 10. The 11 slots passed to mapBindings cover
        // indices 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.displayImageView, 8);
        sViewsWithIds.put(R.id.displayPreview, 9);
        sViewsWithIds.put(R.id.displayTime, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback107;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;

    public DisplaySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[11] with the views of the inflated root, and the private
        // constructor reads them back by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DisplaySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0 is used, for the displaySettings
        // LiveData. The casts must match the index mapBindings gave each view; for example,
        // bindings[6] is passed as autoDisplaySwitch.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (sony.wena.views.widget.WenaSpinner) bindings[10]
            , (sony.wena.views.widget.WenaSpinner) bindings[2]
            , (android.widget.Button) bindings[3]
            , (sony.wena.views.widget.WenaSpinner) bindings[7]
            , (sony.wena.views.widget.WenaSpinner) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            );
        // Clears the tags on the bound views and the root ScrollView once they are held in fields.
        this.autoDisplaySwitch.setTag(null);
        this.fontSizeSelectSpinner.setTag(null);
        this.homeScreenEditButton.setTag(null);
        this.languageSelectSpinner.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.orientationSelectSpinner.setTag(null);
        this.statusScreenEditButton.setTag(null);
        this.toolScreenEditButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback106 = new OnClickListener(this, 2);
        // Source ids tie listeners to handlers: mCallback105 (id 1) goes on the home button,
        // mCallback106 (id 2) on the tool button and mCallback107 (id 3) on the status button. The
        // switch in _internalCallbackOnClick must keep the same numbers.
        mCallback107 = new OnClickListener(this, 3);
        mCallback105 = new OnClickListener(this, 1);
        // The field starts as all ones, and this call replaces that with only the full-rebind bit
        // 0x4 before the first binding pass.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because a full rebind re-reads every value anyway and makes the
     * other bits redundant.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any set bit means executeBindings still has work to do. It reads under the same lock the
     * writers use.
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
     * Accepts only variable id 18, the same id setVc announces. Any other id returns false and
     * stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.display.DisplaySettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment before marking bit 0x2, so the rebind that follows reads the new value.
     * A null Vc is allowed and makes the next pass show defaults.
     */
    @Override
    public void setVc(@Nullable sony.wena.ui.settings.display.DisplaySettingFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    /**
     * Called when an observed object in a slot changes. Only slot 0 exists here, and its object is
     * the ReloadableLiveData registered in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVcDisplaySettings((sony.wena.util.ReloadableLiveData<sony.wena.models.entity.device.v3.displaysetting.DisplaySettings>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the LiveData value change. It sets 0x1 and returns true so a rebind follows.
     * Any other field id is ignored.
     */
    private boolean onChangeVcDisplaySettings(sony.wena.util.ReloadableLiveData<sony.wena.models.entity.device.v3.displaysetting.DisplaySettings> VcDisplaySettings, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a change that arrives while binding
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vcDisplaySettingsAutoDisplayGet = false;
        sony.wena.models.entity.device.v3.displaysetting.DisplayOrientation vcDisplaySettingsOrientation = null;
        int androidxDatabindingViewDataBindingSafeUnboxVcDisplaySettingsLocaleOrdinal0 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVcDisplaySettingsOrientationOrdinal0 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVcDisplaySettingsFontSizeOrdinal0 = 0;
        sony.wena.models.entity.device.v3.displaysetting.DisplayLanguage vcDisplaySettingsLocale = null;
        sony.wena.models.entity.device.v3.displaysetting.DisplayFontSize vcDisplaySettingsFontSize = null;
        sony.wena.ui.settings.display.DisplaySettingFragment Vc = mVc;
        sony.wena.models.entity.device.v3.displaysetting.DisplaySettings vcDisplaySettingsGetValue = null;
        sony.wena.util.ReloadableLiveData<sony.wena.models.entity.device.v3.displaysetting.DisplaySettings> VcDisplaySettings = null;

        // 0x7 is 0x1, 0x2 and 0x4 together, so any change at all re-reads the whole chain from Vc
        // down to the four settings fields.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Vc != null) {
                    // read Vc.displaySettings
                    VcDisplaySettings = Vc.getDisplaySettings();
                }
                // Runs even when Vc is null. Passing null drops any observer left on a previous
                // LiveData, and passing a new one moves the observer to it.
                updateLiveDataRegistration(0, VcDisplaySettings);


                if (VcDisplaySettings != null) {
                    // read Vc.displaySettings.getValue()
                    vcDisplaySettingsGetValue = VcDisplaySettings.getValue();
                }


                // With no Vc, no LiveData or no value yet, the switch stays false and every enum
                // stays null. The next lines turn those nulls into position 0.
                if (vcDisplaySettingsGetValue != null) {
                    // read Vc.displaySettings.getValue().autoDisplay
                    vcDisplaySettingsAutoDisplayGet = vcDisplaySettingsGetValue.getAutoDisplay();
                    // read Vc.displaySettings.getValue().locale
                    vcDisplaySettingsLocale = vcDisplaySettingsGetValue.getLocale();
                    // read Vc.displaySettings.getValue().orientation
                    vcDisplaySettingsOrientation = vcDisplaySettingsGetValue.getOrientation();
                    // read Vc.displaySettings.getValue().fontSize
                    vcDisplaySettingsFontSize = vcDisplaySettingsGetValue.getFontSize();
                }


                // read Vc.displaySettings.getValue().locale.ordinal()
                androidxDatabindingViewDataBindingSafeUnboxVcDisplaySettingsLocaleOrdinal0 = (vcDisplaySettingsLocale != null) ? vcDisplaySettingsLocale.ordinal() : 0;
                // read Vc.displaySettings.getValue().orientation.ordinal()
                androidxDatabindingViewDataBindingSafeUnboxVcDisplaySettingsOrientationOrdinal0 = (vcDisplaySettingsOrientation != null) ? vcDisplaySettingsOrientation.ordinal() : 0;
                // read Vc.displaySettings.getValue().fontSize.ordinal()
                androidxDatabindingViewDataBindingSafeUnboxVcDisplaySettingsFontSizeOrdinal0 = (vcDisplaySettingsFontSize != null) ? vcDisplaySettingsFontSize.ordinal() : 0;
        }
        // Pushes the values just read. For example, a font size whose ordinal is 2 selects
        // position 2 in fontSizeSelectSpinner, and a null locale selects position 0 in
        // languageSelectSpinner.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoDisplaySwitch, vcDisplaySettingsAutoDisplayGet);
            sony.wena.views.widget.WenaSpinnerBindingAdapterOld.setSelection(this.fontSizeSelectSpinner, androidxDatabindingViewDataBindingSafeUnboxVcDisplaySettingsFontSizeOrdinal0);
            sony.wena.views.widget.WenaSpinnerBindingAdapterOld.setSelection(this.languageSelectSpinner, androidxDatabindingViewDataBindingSafeUnboxVcDisplaySettingsLocaleOrdinal0);
            sony.wena.views.widget.WenaSpinnerBindingAdapterOld.setSelection(this.orientationSelectSpinner, androidxDatabindingViewDataBindingSafeUnboxVcDisplaySettingsOrientationOrdinal0);
        }
        // Listeners are set only on a full rebind. They are final and look up mVc at click time,
        // so a later setVc needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {

            this.homeScreenEditButton.setOnClickListener(mCallback105);
            this.statusScreenEditButton.setOnClickListener(mCallback107);
            this.toolScreenEditButton.setOnClickListener(mCallback106);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given when the listener was built. Each case reads mVc once
        // into a local and does nothing when no fragment is bound.
        switch(sourceId) {
            case 2: {
                sony.wena.ui.settings.display.DisplaySettingFragment Vc = mVc;
                if (Vc != null) {
                    Vc.onToolSettingsClicked();
                }
                break;
            }
            case 3: {
                sony.wena.ui.settings.display.DisplaySettingFragment Vc = mVc;
                if (Vc != null) {
                    Vc.onStatusSettingsClicked();
                }
                break;
            }
            case 1: {
                sony.wena.ui.settings.display.DisplaySettingFragment Vc = mVc;
                if (Vc != null) {
                    Vc.onHomeSettingsClicked();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 displaySettings, 0x2 Vc, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

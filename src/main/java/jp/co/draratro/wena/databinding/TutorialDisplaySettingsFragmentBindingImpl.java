/*
 * Keeps the tutorial_display_settings_fragment views in two-way sync with a
 * TutorialDisplaySettingsFragment. executeBindings reads vc's image and its two
 * ReloadableLiveData<Integer> selections, registers the LiveData in local field slots 0 and 1 so
 * their changes arrive in onFieldChange, and pushes the values into the image view and spinners.
 * In the other direction, two InverseBindingListener fields copy a spinner choice back into the
 * matching LiveData, which then triggers a rebind. A click on the button reaches onNextClick, and
 * four dirty bits shared under synchronized(this) decide what each pass updates.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import jp.co.draratro.wena.BR;

/**
 * Implementation class for linking {@link TutorialDisplaySettingsFragmentBinding} class
 * to the ViewModel(VC) and the UI.
 */
public class TutorialDisplaySettingsFragmentBindingImpl extends TutorialDisplaySettingsFragmentBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    @SuppressWarnings("FieldCanBeLocal")
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No views are looked up by id, so all five slots passed to mapBindings are filled from
        // view tags.
        sViewsWithIds = null;
    }

    private final android.widget.ScrollView mboundView0;

    private final android.widget.Button mboundView4;

    /**
     * Bits: 0x1 means the font-size LiveData changed, 0x2 the orientation LiveData changed, 0x4 vc
     * was replaced, 0x8 a full invalidate. The initial -1 lasts only until the constructor's
     * invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1;

    private final android.view.View.OnClickListener mCallback54;

    public TutorialDisplaySettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TutorialDisplaySettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: one slot for each observed LiveData, matching ids 0 and
        // 1 in updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1]
                , (sony.wena.views.widget.WenaSpinner) bindings[3]
                , (sony.wena.views.widget.WenaSpinner) bindings[2]
        );
        this.displayImageView.setTag(null);
        this.fontSizeSelectSpinner.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.orientationSelectSpinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x8 is enough. Every mask in executeBindings includes 0x8, so
            // everything is read and pushed, and the listeners are attached.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.tutorial.setup.TutorialDisplaySettingsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.tutorial.setup.TutorialDisplaySettingsFragment Vc) {
        this.mVc = Vc;
        synchronized (this) {
            // 0x4 is part of masks 0xd, 0xe and 0xc, so a new vc re-reads the image and both
            // selections and re-registers both LiveData slots. It does not re-attach listeners,
            // which needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the font-size
        // selection and 1 the orientation selection. Returning true tells the base class a rebind
        // is needed.
        switch (localFieldId) {
            case 0:
                return onChangeVcFontSizeSelection((sony.wena.util.ReloadableLiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeVcDisplayOrientationSelection((sony.wena.util.ReloadableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVcFontSizeSelection(sony.wena.util.ReloadableLiveData<java.lang.Integer> VcFontSizeSelection, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Marks only the font-size branch, so the next pass updates
                    // fontSizeSelectSpinner and leaves the image and the orientation spinner
                    // alone.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVcDisplayOrientationSelection(sony.wena.util.ReloadableLiveData<java.lang.Integer> VcDisplayOrientationSelection, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxVcFontSizeSelectionGetValue = 0;
        android.graphics.drawable.Drawable vcGetImage = null;
        sony.wena.ui.tutorial.setup.TutorialDisplaySettingsFragment vc = mVc;
        int androidxDatabindingViewDataBindingSafeUnboxVcDisplayOrientationSelectionGetValue = 0;
        sony.wena.util.ReloadableLiveData<java.lang.Integer> vcFontSizeSelection = null;
        sony.wena.util.ReloadableLiveData<java.lang.Integer> vcDisplayOrientationSelection = null;
        java.lang.Integer vcFontSizeSelectionGetValue = null;
        java.lang.Integer vcDisplayOrientationSelectionGetValue = null;

        // Example: if only the orientation LiveData fires, dirtyFlags is 0x2. Then 0x2 & 0xd and
        // 0x2 & 0xc are both 0, so only the 0xe branch runs and only the orientation spinner is
        // touched.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    // read vc.fontSizeSelection
                    if (vc != null) {
                        vcFontSizeSelection = vc.getFontSizeSelection();
                    }
                    // This is called even when the LiveData is null, so slot 0 always tracks the
                    // current vc's LiveData rather than one from an earlier vc.
                    updateLiveDataRegistration(0, vcFontSizeSelection);


                    // read vc.fontSizeSelection.getValue()
                    if (vcFontSizeSelection != null) {
                        // If vc, the LiveData or its value is null, safeUnbox below turns the
                        // missing Integer into 0, and the spinner is set to position 0.
                        vcFontSizeSelectionGetValue = vcFontSizeSelection.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vc.fontSizeSelection.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVcFontSizeSelectionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vcFontSizeSelectionGetValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read vc.displayOrientationSelection
                    if (vc != null) {
                        vcDisplayOrientationSelection = vc.getDisplayOrientationSelection();
                    }
                    updateLiveDataRegistration(1, vcDisplayOrientationSelection);


                    // read vc.displayOrientationSelection.getValue()
                    if (vcDisplayOrientationSelection != null) {
                        vcDisplayOrientationSelectionGetValue = vcDisplayOrientationSelection.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vc.displayOrientationSelection.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVcDisplayOrientationSelectionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vcDisplayOrientationSelectionGetValue);
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    // read vc.image
                    if (vc != null) {
                        // The image is read only when vc is replaced or on a full invalidate. It
                        // is not observed, so changes inside vc reach the view only after a new
                        // setVc or invalidateAll.
                        vcGetImage = vc.getImage();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.displayImageView, vcGetImage);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The font-size spinner is set and read through WenaSpinnerBindingAdapterOld and the
            // orientation spinner through WenaSpinnerBindingAdapter; each inverse listener reads
            // with the same class that sets its spinner here.
            sony.wena.views.widget.WenaSpinnerBindingAdapterOld.setSelection(this.fontSizeSelectSpinner, androidxDatabindingViewDataBindingSafeUnboxVcFontSizeSelectionGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Passing the InverseBindingListener to bindSelectionChanged is what links the spinner
            // to the write-back into vc. It happens only when 0x8 is set.
            sony.wena.views.widget.WenaSpinnerBindingAdapterOld.bindSelectionChanged(this.fontSizeSelectSpinner, fontSizeSelectSpinnerbindSelectionChanged);
            this.mboundView4.setOnClickListener(mCallback54);
            sony.wena.views.widget.WenaSpinnerBindingAdapterOld.bindSelectionChanged(this.orientationSelectSpinner, orientationSelectSpinnerbindSelectionChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            sony.wena.views.widget.WenaSpinnerBindingAdapter.setSelection(this.orientationSelectSpinner, androidxDatabindingViewDataBindingSafeUnboxVcDisplayOrientationSelectionGetValue);
        }
    }

    // Listener Stub Implementations
    private InverseBindingListener fontSizeSelectSpinnerbindSelectionChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the spinner selection back to vc.fontSizeSelection
            sony.wena.views.widget.WenaSpinner v = fontSizeSelectSpinner;
            // The position read here is what gets written into vc.fontSizeSelection below; if vc
            // or its LiveData is null, the position is dropped.
            int androidxDatabindingViewDataBindingSafeUnboxVcFontSizeSelectionGetValue = sony.wena.views.widget.WenaSpinnerBindingAdapterOld.getSelection(v);
            // vc
            sony.wena.ui.tutorial.setup.TutorialDisplaySettingsFragment vc = mVc;
            // vc != null
            boolean vcJavaLangObjectNull = false;
            // vc.fontSizeSelection
            sony.wena.util.ReloadableLiveData<java.lang.Integer> vcFontSizeSelection = null;
            // vc.fontSizeSelection != null
            boolean vcFontSizeSelectionJavaLangObjectNull = false;
            // selected position
            int vcFontSizeSelectionJavaLangIntegerAndroidxDatabindingViewDataBindingSafeUnboxVcFontSizeSelectionGetValue = 0;
            // selected position, boxed
            java.lang.Integer vcFontSizeSelectionJavaLangIntegerAndroidxDatabindingViewDataBindingSafeUnboxVcFontSizeSelectionGetValue2 = null;


            vcJavaLangObjectNull = (vc) != (null);
            if (vcJavaLangObjectNull) {


                vcFontSizeSelection = vc.getFontSizeSelection();

                vcFontSizeSelectionJavaLangObjectNull = (vcFontSizeSelection) != (null);
                if (vcFontSizeSelectionJavaLangObjectNull) {


                    vcFontSizeSelectionJavaLangIntegerAndroidxDatabindingViewDataBindingSafeUnboxVcFontSizeSelectionGetValue = androidxDatabindingViewDataBindingSafeUnboxVcFontSizeSelectionGetValue;
                    vcFontSizeSelectionJavaLangIntegerAndroidxDatabindingViewDataBindingSafeUnboxVcFontSizeSelectionGetValue2 = ((java.lang.Integer) (vcFontSizeSelectionJavaLangIntegerAndroidxDatabindingViewDataBindingSafeUnboxVcFontSizeSelectionGetValue));
                    // setValue lets the observer registered in slot 0 fire. That sets 0x1 and
                    // schedules a pass that pushes the same position back into
                    // fontSizeSelectSpinner.
                    vcFontSizeSelection.setValue(vcFontSizeSelectionJavaLangIntegerAndroidxDatabindingViewDataBindingSafeUnboxVcFontSizeSelectionGetValue2);
                }
            }
        }
    };
    private InverseBindingListener orientationSelectSpinnerbindSelectionChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the spinner selection back to vc.displayOrientationSelection
            sony.wena.views.widget.WenaSpinner v = orientationSelectSpinner;
            // Reads with WenaSpinnerBindingAdapter, the same class executeBindings uses to set
            // this spinner's selection.
            int androidxDatabindingViewDataBindingSafeUnboxVcDisplayOrientationSelectionGetValue = sony.wena.views.widget.WenaSpinnerBindingAdapter.getSelection(v);
            // vc
            sony.wena.ui.tutorial.setup.TutorialDisplaySettingsFragment vc = mVc;
            // vc != null
            boolean vcJavaLangObjectNull = false;
            // vc.displayOrientationSelection
            sony.wena.util.ReloadableLiveData<java.lang.Integer> vcDisplayOrientationSelection = null;
            // vc.displayOrientationSelection != null
            boolean vcDisplayOrientationSelectionJavaLangObjectNull = false;
            // selected position
            int vcDisplayOrientationSelectionJavaLangIntegerAndroidxDatabindingViewDataBindingSafeUnboxVcDisplayOrientationSelectionGetValue = 0;
            // selected position, boxed
            java.lang.Integer vcDisplayOrientationSelectionJavaLangIntegerAndroidxDatabindingViewDataBindingSafeUnboxVcDisplayOrientationSelectionGetValue2 = null;


            vcJavaLangObjectNull = (vc) != (null);
            if (vcJavaLangObjectNull) {


                vcDisplayOrientationSelection = vc.getDisplayOrientationSelection();

                vcDisplayOrientationSelectionJavaLangObjectNull = (vcDisplayOrientationSelection) != (null);
                if (vcDisplayOrientationSelectionJavaLangObjectNull) {


                    vcDisplayOrientationSelectionJavaLangIntegerAndroidxDatabindingViewDataBindingSafeUnboxVcDisplayOrientationSelectionGetValue = androidxDatabindingViewDataBindingSafeUnboxVcDisplayOrientationSelectionGetValue;
                    vcDisplayOrientationSelectionJavaLangIntegerAndroidxDatabindingViewDataBindingSafeUnboxVcDisplayOrientationSelectionGetValue2 = ((java.lang.Integer) (vcDisplayOrientationSelectionJavaLangIntegerAndroidxDatabindingViewDataBindingSafeUnboxVcDisplayOrientationSelectionGetValue));
                    // Through the slot 1 registration this sets 0x2, so the pass that follows
                    // updates only the orientation spinner.
                    vcDisplayOrientationSelection.setValue(vcDisplayOrientationSelectionJavaLangIntegerAndroidxDatabindingViewDataBindingSafeUnboxVcDisplayOrientationSelectionGetValue2);
                }
            }
        }
    };

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // vc
        sony.wena.ui.tutorial.setup.TutorialDisplaySettingsFragment vc = mVc;
        // vc != null
        boolean vcJavaLangObjectNull = false;


        // mVc is read once, so the check and the call use the same object; with no vc, the click
        // is dropped. Only one click callback exists, so the source id is never examined.
        vcJavaLangObjectNull = (vc) != (null);
        if (vcJavaLangObjectNull) {


            vc.onNextClick();
        }
    }
}

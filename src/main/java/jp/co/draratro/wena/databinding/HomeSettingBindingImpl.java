/*
 * Binds a home-setting screen to a HomeSettingFragment in both directions. Three ImageViews show
 * the fragment's left, center and right Drawable LiveData, and four WenaSpinner widgets show its
 * design, left, center and right position LiveData. setVc, or a change in any observed LiveData,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits and refreshes only the views whose bits are set. The four InverseBindingListener fields
 * carry the other direction, copying a spinner's selection into the matching position LiveData.
 * All flag access shares the instance lock.
 */
package jp.co.draratro.wena.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

import sony.wena.ui.settings.display.HomeSettingFragment;
import sony.wena.util.ReloadableLiveData;
import sony.wena.views.widget.WenaSpinner;
import sony.wena.views.widget.WenaSpinnerBindingAdapter;
import sony.wena.views.widget.WenaSpinnerBindingAdapterOld;

/**
 * Concrete binding behind HomeSettingBinding. The base class holds the named views passed to its
 * constructor and the mVc field; this class adds three unnamed views and the dirty-flag word.
 */
public class HomeSettingBindingImpl extends HomeSettingBinding  {

    /**
     * The layout includes no other layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views looked up by id rather than by binding tag, each mapped to its slot in the
        // bindings array: displayImageView to 8, statusBar to 9 and progress_hud to 10. These
        // slots must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.displayImageView, 8);
        sViewsWithIds.put(R.id.statusBar, 9);
        sViewsWithIds.put(R.id.progress_hud, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Shows the fragment's leftIcon; it is written whenever the mask 0x1c0 hits (left icon,
     * fragment or invalidate-all).
     */
    @NonNull
    private final ImageView mboundView1;
    /**
     * Shows the fragment's rightIcon; it is written whenever the mask 0x182 hits.
     */
    @NonNull
    private final ImageView mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener centerIconSelectSpinnerbindSelectionChanged = new InverseBindingListener() {
        // Runs when the center spinner's selection changes. It reads the index from the widget and
        // stores it in the fragment's centerSpinnerPosition, so here the spinner is the source and
        // the LiveData the target.
        @Override
        public void onChange() {
            // Inverse of Vc.centerSpinnerPosition.getValue()
            int vcCenterSpinnerPositionGetValue = WenaSpinnerBindingAdapter.getSelection(centerIconSelectSpinner);
            // Vc != null
            boolean VcJavaLangObjectNull = false;
            // Vc.centerSpinnerPosition
            ReloadableLiveData<Integer> vcCenterSpinnerPosition1 = null;
            // Vc.centerSpinnerPosition != null
            boolean VcCenterSpinnerPositionJavaLangObjectNull = false;
            // Vc
            HomeSettingFragment vc = mVc;

            // The fragment is read from mVc at call time, so the listener follows whatever setVc
            // last stored. With no fragment, or no position LiveData, the selection is dropped.
            VcJavaLangObjectNull = (vc) != (null);
            if (VcJavaLangObjectNull) {

                vcCenterSpinnerPosition1 = vc.getCenterSpinnerPosition();

                VcCenterSpinnerPositionJavaLangObjectNull = (vcCenterSpinnerPosition1) != (null);
                if (VcCenterSpinnerPositionJavaLangObjectNull) {

                    // When this binding observes that LiveData as local field 3, the write comes
                    // back through onFieldChange as flag 0x8, and the next pass sets the same
                    // index on the spinner.
                    vcCenterSpinnerPosition1.setValue(((int) (vcCenterSpinnerPositionGetValue)));
                }
            }
        }
    };
    private InverseBindingListener designSelectSpinnerbindSelectionChanged = new InverseBindingListener() {
        // Same pattern as the center listener, for designSpinnerPosition, observed as local field
        // 0 with flag 0x1.
        @Override
        public void onChange() {
            // Inverse of Vc.designSpinnerPosition.getValue()
            int vcDesignSpinnerPositionGetValue = WenaSpinnerBindingAdapter.getSelection(designSelectSpinner);
            // Vc != null
            boolean VcJavaLangObjectNull = false;
            // Vc.designSpinnerPosition
            ReloadableLiveData<Integer> vcDesignSpinnerPosition1 = null;
            // Vc.designSpinnerPosition != null
            boolean VcDesignSpinnerPositionJavaLangObjectNull = false;
            // Vc
            HomeSettingFragment vc = mVc;

            VcJavaLangObjectNull = (vc) != (null);
            if (VcJavaLangObjectNull) {

                vcDesignSpinnerPosition1 = vc.getDesignSpinnerPosition();

                VcDesignSpinnerPositionJavaLangObjectNull = (vcDesignSpinnerPosition1) != (null);
                if (VcDesignSpinnerPositionJavaLangObjectNull) {

                    vcDesignSpinnerPosition1.setValue(((int) (vcDesignSpinnerPositionGetValue)));
                }
            }
        }
    };
    private InverseBindingListener leftIconSelectSpinnerbindSelectionChanged = new InverseBindingListener() {
        // Same pattern, for leftSpinnerPosition, observed as local field 5 with flag 0x20.
        @Override
        public void onChange() {
            // Inverse of Vc.leftSpinnerPosition.getValue()
            int vcLeftSpinnerPositionGetValue = WenaSpinnerBindingAdapter.getSelection(leftIconSelectSpinner);
            // Vc != null
            boolean VcJavaLangObjectNull = false;
            // Vc.leftSpinnerPosition
            ReloadableLiveData<Integer> vcLeftSpinnerPosition1 = null;
            // Vc.leftSpinnerPosition != null
            boolean VcLeftSpinnerPositionJavaLangObjectNull = false;
            // Vc
            HomeSettingFragment vc = mVc;

            VcJavaLangObjectNull = (vc) != (null);
            if (VcJavaLangObjectNull) {

                vcLeftSpinnerPosition1 = vc.getLeftSpinnerPosition();

                VcLeftSpinnerPositionJavaLangObjectNull = (vcLeftSpinnerPosition1) != (null);
                if (VcLeftSpinnerPositionJavaLangObjectNull) {

                    vcLeftSpinnerPosition1.setValue(((int) (vcLeftSpinnerPositionGetValue)));
                }
            }
        }
    };
    private InverseBindingListener rightIconSelectSpinnerbindSelectionChanged = new InverseBindingListener() {
        // Same pattern, for rightSpinnerPosition, observed as local field 2 with flag 0x4.
        @Override
        public void onChange() {
            // Inverse of Vc.rightSpinnerPosition.getValue()
            int vcRightSpinnerPositionGetValue = WenaSpinnerBindingAdapter.getSelection(rightIconSelectSpinner);
            // Vc != null
            boolean VcJavaLangObjectNull = false;
            // Vc.rightSpinnerPosition
            ReloadableLiveData<Integer> vcRightSpinnerPosition1 = null;
            // Vc.rightSpinnerPosition != null
            boolean VcRightSpinnerPositionJavaLangObjectNull = false;
            // Vc
            HomeSettingFragment vc = mVc;

            VcJavaLangObjectNull = (vc) != (null);
            if (VcJavaLangObjectNull) {

                vcRightSpinnerPosition1 = vc.getRightSpinnerPosition();

                VcRightSpinnerPositionJavaLangObjectNull = (vcRightSpinnerPosition1) != (null);
                if (VcRightSpinnerPositionJavaLangObjectNull) {

                    vcRightSpinnerPosition1.setValue(((int) (vcRightSpinnerPositionGetValue)));
                }
            }
        }
    };

    /* dirty flag mapping
        flag 0 (0x1L): vc.designSpinnerPosition
        flag 1 (0x2L): vc.rightIcon
        flag 2 (0x4L): vc.rightSpinnerPosition
        flag 3 (0x8L): vc.centerSpinnerPosition
        flag 4 (0x10L): vc.centerIcon
        flag 5 (0x20L): vc.leftSpinnerPosition
        flag 6 (0x40L): vc.leftIcon
        flag 7 (0x80L): vc
        flag 8 (0x100L): invalidate all
    */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills an 11-slot array, indexes 0 to 10, from the layout's
     * binding tags and from sViewsWithIds; the private constructor then casts each slot.
     */
    public HomeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, one per LiveData, numbered 0 to 6 as in
        // onFieldChange and updateLiveDataRegistration. The slot order must follow the base
        // constructor's parameter order.
        super(bindingComponent, root, 7
            , (ImageView) bindings[2]
            , (WenaSpinner) bindings[5]
            , (WenaSpinner) bindings[7]
            , (ImageView) bindings[8]
            , (WenaSpinner) bindings[4]
            , (RelativeLayout) bindings[10]
            , (WenaSpinner) bindings[6]
            , (ImageView) bindings[9]
            );
        // Each view's tag is cleared once the view has been found in the bindings array.
        this.center.setTag(null);
        this.centerIconSelectSpinner.setTag(null);
        this.designSelectSpinner.setTag(null);
        this.leftIconSelectSpinner.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.rightIconSelectSpinner.setTag(null);
        // Stores this binding on the root view so a later bind on the same root can return it.
        setRootTag(root);
        // Sets flag 0x100, so the first pass reads every LiveData and also attaches the four
        // selection listeners, which only an invalidate-all pass does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because 0x100 alone triggers every update; each
                // mask in executeBindings contains it, e.g. 0x181 & 0x100 is nonzero.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the starting value -1L before the
            // constructor's invalidateAll replaces it with 0x100.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the only variable id this binding accepts; any other id leaves the binding
        // untouched and returns false.
        if (BR.vc == variableId) {
            setVc((HomeSettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable HomeSettingFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Flag 0x80 is in all six update masks (0x181 through 0x1c0), so a new fragment
            // re-reads and re-registers every LiveData. The listeners are not attached again,
            // since 0x100 stays clear.
            mDirtyFlags |= 0x80L;
        }
        // Reports this binding's own property 18 as changed to its property listeners, then
        // requests the rebind.
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Receives changes from a LiveData registered under localFieldId; the ids match the slots
        // passed to updateLiveDataRegistration in executeBindings. Returning true marks the change
        // as handled so a rebind follows, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVcDesignSpinnerPosition((ReloadableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeVcRightIcon((LiveData<Drawable>) object, fieldId);
            case 2 :
                return onChangeVcRightSpinnerPosition((ReloadableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeVcCenterSpinnerPosition((ReloadableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeVcCenterIcon((LiveData<Drawable>) object, fieldId);
            case 5 :
                return onChangeVcLeftSpinnerPosition((ReloadableLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeVcLeftIcon((LiveData<Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcDesignSpinnerPosition(ReloadableLiveData<Integer> VcDesignSpinnerPosition, int fieldId) {
        // Field id 0 is the whole-value change a LiveData reports. Only then is the design bit
        // set; any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcRightIcon(LiveData<Drawable> VcRightIcon, int fieldId) {
        // Bit 0x2 reaches only the right-icon block and mboundView3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcRightSpinnerPosition(ReloadableLiveData<Integer> VcRightSpinnerPosition, int fieldId) {
        // Bit 0x4 reaches only the right spinner's selection.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcCenterSpinnerPosition(ReloadableLiveData<Integer> VcCenterSpinnerPosition, int fieldId) {
        // Bit 0x8 reaches only the center spinner's selection.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcCenterIcon(LiveData<Drawable> VcCenterIcon, int fieldId) {
        // Bit 0x10 reaches only the center ImageView.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcLeftSpinnerPosition(ReloadableLiveData<Integer> VcLeftSpinnerPosition, int fieldId) {
        // Bit 0x20 reaches only the left spinner's selection.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcLeftIcon(LiveData<Drawable> VcLeftIcon, int fieldId) {
        // Bit 0x40 reaches only the left-icon block and mboundView1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change that arrives while
        // views are updating sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Vc
        HomeSettingFragment vc = mVc;
        // Vc.designSpinnerPosition.getValue()
        int vcDesignSpinnerPositionGetValue = 0;
        // Vc.rightIcon
        LiveData<Drawable> vcRightIcon = null;
        // Vc.rightIcon.getValue()
        Drawable vcRightIconGetValue = null;
        // Vc.designSpinnerPosition
        ReloadableLiveData<Integer> vcDesignSpinnerPosition = null;
        // Vc.rightSpinnerPosition
        ReloadableLiveData<Integer> vcRightSpinnerPosition = null;
        // Vc != null
        boolean vcJavaLangObjectNull = false;
        // Vc.centerSpinnerPosition
        ReloadableLiveData<Integer> vcCenterSpinnerPosition = null;
        // Vc.centerIcon
        LiveData<Drawable> vcCenterIcon = null;
        // Vc.centerIcon.getValue()
        Drawable vcCenterIconGetValue = null;
        // Vc.leftSpinnerPosition
        ReloadableLiveData<Integer> vcLeftSpinnerPosition = null;
        // Vc.leftIcon
        LiveData<Drawable> vcLeftIcon = null;
        // Vc.leftIcon.getValue()
        Drawable vcLeftIconGetValue = null;
        // Vc.rightSpinnerPosition.getValue()
        int vcRightSpinnerPositionGetValue = 0;
        // Vc.centerIcon != null
        boolean vcCenterIconJavaLangObjectNull = false;
        // Vc.centerSpinnerPosition.getValue()
        int vcCenterSpinnerPositionGetValue = 0;
        // Vc.designSpinnerPosition != null
        boolean vcDesignSpinnerPositionJavaLangObjectNull = false;
        // Vc.rightIcon != null
        boolean vcRightIconJavaLangObjectNull = false;
        // Vc.leftSpinnerPosition != null
        boolean vcLeftSpinnerPositionJavaLangObjectNull = false;
        // Vc.centerSpinnerPosition != null
        boolean vcCenterSpinnerPositionJavaLangObjectNull = false;
        // Vc.leftSpinnerPosition.getValue()
        int vcLeftSpinnerPositionGetValue = 0;
        // Vc.leftIcon != null
        boolean vcLeftIconJavaLangObjectNull = false;
        // Vc.rightSpinnerPosition != null
        boolean vcRightSpinnerPositionJavaLangObjectNull = false;

        // Computed once. When the fragment is null, every LiveData below stays null, spinners get
        // 0, images get null, and all observers are dropped.
        vcJavaLangObjectNull = (vc) != (null);

        // 0x1ff covers all nine flags, from designSpinnerPosition up to invalidate-all.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // Each block's mask is its own bit plus 0x80 (fragment changed) and 0x100
                // (invalidate all). For example, 0x181 = 0x100 | 0x80 | 0x1 for
                // designSpinnerPosition.
                if ((dirtyFlags & 0x181L) != 0) {

                        if (vcJavaLangObjectNull) {
                            // read Vc.designSpinnerPosition
                            vcDesignSpinnerPosition = vc.getDesignSpinnerPosition();
                        }
                    // This also runs when the LiveData is null. Registering null under slot 0
                    // drops the observer on any earlier LiveData, so an old fragment's value can
                    // no longer dirty this binding.
                    updateLiveDataRegistration(0, vcDesignSpinnerPosition);

                    vcDesignSpinnerPositionJavaLangObjectNull = (vcDesignSpinnerPosition) != (null);
                    if (vcDesignSpinnerPositionJavaLangObjectNull) {
                        // read Vc.designSpinnerPosition.getValue(), null reads as 0
                        vcDesignSpinnerPositionGetValue = ViewDataBinding.safeUnbox(vcDesignSpinnerPosition.getValue());
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {

                        if (vcJavaLangObjectNull) {
                            // read Vc.rightIcon
                            vcRightIcon = vc.getRightIcon();
                        }
                    updateLiveDataRegistration(1, vcRightIcon);

                    vcRightIconJavaLangObjectNull = (vcRightIcon) != (null);
                    // A null rightIcon, or one holding null, leaves the drawable null, which
                    // clears mboundView3's image below.
                    if (vcRightIconJavaLangObjectNull) {
                        // read Vc.rightIcon.getValue()
                        vcRightIconGetValue = vcRightIcon.getValue();
                    }
                }
                if ((dirtyFlags & 0x184L) != 0) {

                        if (vcJavaLangObjectNull) {
                            // read Vc.rightSpinnerPosition
                            vcRightSpinnerPosition = vc.getRightSpinnerPosition();
                        }
                    updateLiveDataRegistration(2, vcRightSpinnerPosition);

                    vcRightSpinnerPositionJavaLangObjectNull = (vcRightSpinnerPosition) != (null);
                    if (vcRightSpinnerPositionJavaLangObjectNull) {
                        // read Vc.rightSpinnerPosition.getValue(), null reads as 0
                        vcRightSpinnerPositionGetValue = ViewDataBinding.safeUnbox(vcRightSpinnerPosition.getValue());
                    }
                }
                if ((dirtyFlags & 0x188L) != 0) {

                        if (vcJavaLangObjectNull) {
                            // read Vc.centerSpinnerPosition
                            vcCenterSpinnerPosition = vc.getCenterSpinnerPosition();
                        }
                    updateLiveDataRegistration(3, vcCenterSpinnerPosition);

                    vcCenterSpinnerPositionJavaLangObjectNull = (vcCenterSpinnerPosition) != (null);
                    if (vcCenterSpinnerPositionJavaLangObjectNull) {
                        // read Vc.centerSpinnerPosition.getValue(), null reads as 0
                        vcCenterSpinnerPositionGetValue = ViewDataBinding.safeUnbox(vcCenterSpinnerPosition.getValue());
                    }
                }
                if ((dirtyFlags & 0x190L) != 0) {

                        if (vcJavaLangObjectNull) {
                            // read Vc.centerIcon
                            vcCenterIcon = vc.getCenterIcon();
                        }
                    updateLiveDataRegistration(4, vcCenterIcon);

                    vcCenterIconJavaLangObjectNull = (vcCenterIcon) != (null);
                    if (vcCenterIconJavaLangObjectNull) {
                        // read Vc.centerIcon.getValue()
                        vcCenterIconGetValue = vcCenterIcon.getValue();
                    }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (vcJavaLangObjectNull) {
                            // read Vc.leftSpinnerPosition
                            vcLeftSpinnerPosition = vc.getLeftSpinnerPosition();
                        }
                    updateLiveDataRegistration(5, vcLeftSpinnerPosition);

                    vcLeftSpinnerPositionJavaLangObjectNull = (vcLeftSpinnerPosition) != (null);
                    if (vcLeftSpinnerPositionJavaLangObjectNull) {
                        // read Vc.leftSpinnerPosition.getValue(), null reads as 0
                        vcLeftSpinnerPositionGetValue = ViewDataBinding.safeUnbox(vcLeftSpinnerPosition.getValue());
                    }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (vcJavaLangObjectNull) {
                            // read Vc.leftIcon
                            vcLeftIcon = vc.getLeftIcon();
                        }
                    updateLiveDataRegistration(6, vcLeftIcon);

                    vcLeftIconJavaLangObjectNull = (vcLeftIcon) != (null);
                    // As with the other icons, a missing or empty leftIcon leaves null, which
                    // clears mboundView1.
                    if (vcLeftIconJavaLangObjectNull) {
                        // read Vc.leftIcon.getValue()
                        vcLeftIconGetValue = vcLeftIcon.getValue();
                    }
                }
        }
        // Worked case: only the center icon changed, so dirtyFlags is 0x10. 0x10 & 0x190 is
        // nonzero and the center image is set, while 0x188, 0x181, 0x1a0, 0x1c0, 0x182 and 0x184
        // all miss, so those views are left alone.
        if ((dirtyFlags & 0x190L) != 0) {
            this.center.setImageDrawable(vcCenterIconGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The index is still 0 when the fragment or its centerSpinnerPosition is null, because
            // the local starts at 0.
            WenaSpinnerBindingAdapter.setSelection(this.centerIconSelectSpinner, (int)vcCenterSpinnerPositionGetValue);
        }
        // Only an invalidate-all pass attaches the listeners, and the constructor is the first.
        // Since each listener reads mVc when it fires, it writes to the fragment current at that
        // time.
        if ((dirtyFlags & 0x100L) != 0) {
            WenaSpinnerBindingAdapterOld.bindSelectionChanged(this.centerIconSelectSpinner, centerIconSelectSpinnerbindSelectionChanged);
            WenaSpinnerBindingAdapterOld.bindSelectionChanged(this.designSelectSpinner, designSelectSpinnerbindSelectionChanged);
            WenaSpinnerBindingAdapterOld.bindSelectionChanged(this.leftIconSelectSpinner, leftIconSelectSpinnerbindSelectionChanged);
            WenaSpinnerBindingAdapterOld.bindSelectionChanged(this.rightIconSelectSpinner, rightIconSelectSpinnerbindSelectionChanged);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            WenaSpinnerBindingAdapter.setSelection(this.designSelectSpinner, (int)vcDesignSpinnerPositionGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            WenaSpinnerBindingAdapter.setSelection(this.leftIconSelectSpinner, (int)vcLeftSpinnerPositionGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.mboundView1.setImageDrawable(vcLeftIconGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.mboundView3.setImageDrawable(vcRightIconGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            WenaSpinnerBindingAdapter.setSelection(this.rightIconSelectSpinner, (int)vcRightSpinnerPositionGetValue);
        }
    }
}

/*
 * Links the Obdanex home fragment's LiveData to the home screen. The empty state chooses which of
 * two view groups is visible, the screen-visible flag drives the root's visibility, and the
 * fragment is passed on to the included footer binding. LiveData changes arrive through
 * onFieldChange, which maps slots 0 and 1 to dirty bits 0x1 and 0x2; setVc raises 0x8 and
 * invalidateAll raises 0x10. executeBindings re-reads only the values whose bits are set,
 * re-registers the observers, applies visibility and then runs the footer's pending bindings.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

import sony.wena.views.binding.adapters.CommonBindingAdapter;

public class ObdanexHomeFragmentBindingImpl extends ObdanexHomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 the root, 1 and 2 the two groups, 3 the included footer, and 4 to 8 the
        // views that have only ids, listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The footer layout is included inside the root (index 0), and its binding is stored in
        // slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"obdanex_iiidea_list_footer_item"},
            new int[] {3},
            new int[] {R.layout.obdanex_iiidea_list_footer_item});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no bindings still need slots so the base class gets non-null
        // handles; nothing here ever updates them.
        sViewsWithIds.put(R.id.emptyTitle, 4);
        sViewsWithIds.put(R.id.emptyImageView, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.border, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }

    public ObdanexHomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ObdanexHomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 for vc.isEmpty, slot 1 for vc.isScreenVisible and slot 2 for
        // the footer binding.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[7]
            , (jp.co.draratro.wena.databinding.ObdanexIiideaListFooterItemBinding) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the footer as a child binding, so its change notices reach this binding
        // through onFieldChange slot 2.
        setContainedBinding(this.buttonLayout);
        this.emptyGroup.setTag(null);
        this.noEmptyGroup.setTag(null);
        this.parent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The footer keeps its own flags, so setting 0x10 here does not cover it; it must be
        // invalidated separately.
        buttonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The footer's flags are not part of mDirtyFlags, so it is asked separately.
        if (buttonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18: vc
        if (BR.vc == variableId) {
            // A value other than a ObdanexHomeFragment for id 18 throws ClassCastException.
            setVc((sony.wena.ui.settings.obdanex.ObdanexHomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.settings.obdanex.ObdanexHomeFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Bit 0x8 is in every mask in executeBindings, because a new fragment brings new
            // LiveData objects to observe.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the nested binding uses the same lifecycle owner as this one.
        buttonLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or setContainedBinding; a
        // true return requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVcIsEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVcIsScreenVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeButtonLayout((jp.co.draratro.wena.databinding.ObdanexIiideaListFooterItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcIsEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcIsEmpty, int fieldId) {
        // fieldId 0 means the whole observed value changed; other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcIsScreenVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcIsScreenVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonLayout(jp.co.draratro.wena.databinding.ObdanexIiideaListFooterItemBinding ButtonLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals default to null or false, so branches that the masks skip still leave defined
        // values; the views are written only under the same masks.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vcIsEmpty = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vcIsScreenVisible = null;
        sony.wena.ui.settings.obdanex.ObdanexHomeFragment vc = mVc;
        boolean androidxDatabindingViewDataBindingSafeUnboxVcIsEmptyGetValue1 = false;
        java.lang.Boolean vcIsScreenVisibleGetValue = null;
        boolean vcIsEmptyGetValueBoolean1 = false;
        java.lang.Boolean vcIsEmptyGetValue = null;

        // 0x1b is 0x1, 0x2, 0x8 or 0x10: any change that needs a value read from the fragment.
        if ((dirtyFlags & 0x1bL) != 0) {

            // 0x19 is the isEmpty bit, the vc bit or the invalidate bit.
            if ((dirtyFlags & 0x19L) != 0) {

                if (vc != null) {
                    // read vc.isEmpty
                    vcIsEmpty = vc.isEmpty();
                }
                // This runs even when vcIsEmpty is null, so the observer on an earlier LiveData is
                // dropped and slot 0 follows the current one.
                updateLiveDataRegistration(0, vcIsEmpty);


                // With a null fragment or null LiveData the value stays null, safeUnbox turns that
                // into false, and so noEmptyGroup gets true while emptyGroup gets null.
                if (vcIsEmpty != null) {
                    // read vc.isEmpty.getValue()
                    vcIsEmptyGetValue = vcIsEmpty.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vc.isEmpty.getValue())
                vcIsEmptyGetValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(vcIsEmptyGetValue);


                // read !androidx.databinding.ViewDataBinding.safeUnbox(vc.isEmpty.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVcIsEmptyGetValue1 = !vcIsEmptyGetValueBoolean1;
            }
            // 0x1a is the isScreenVisible bit, the vc bit or the invalidate bit.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (vc != null) {
                    // read vc.isScreenVisible
                    vcIsScreenVisible = vc.isScreenVisible();
                }
                // As with slot 0, this re-registration also runs for null, which detaches any
                // earlier observer.
                updateLiveDataRegistration(1, vcIsScreenVisible);


                if (vcIsScreenVisible != null) {
                    // read vc.isScreenVisible.getValue()
                    vcIsScreenVisibleGetValue = vcIsScreenVisible.getValue();
                }
            }
        }
        // 0x18 is the vc bit or the invalidate bit; the footer needs only the fragment, not its
        // LiveData.
        if ((dirtyFlags & 0x18L) != 0) {

            this.buttonLayout.setVc(vc);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // emptyGroup gets the raw Boolean, which may be null, while noEmptyGroup gets the
            // negated unboxed value; for example, isEmpty true gives emptyGroup true and
            // noEmptyGroup false.
            CommonBindingAdapter.setVisibility(this.emptyGroup, vcIsEmptyGetValue);
            CommonBindingAdapter.setVisibility(this.noEmptyGroup, androidxDatabindingViewDataBindingSafeUnboxVcIsEmptyGetValue1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The root gets the raw, possibly null, Boolean.
            CommonBindingAdapter.setVisibility(this.parent, vcIsScreenVisibleGetValue);
        }
        // Runs last, so the footer sees the fragment set above in the same pass.
        executeBindingsOn(buttonLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc.isEmpty
        flag 1 (0x2L): vc.isScreenVisible
        flag 2 (0x4L): buttonLayout
        flag 3 (0x8L): vc
        flag 4 (0x10L): null
    flag mapping end*/
}

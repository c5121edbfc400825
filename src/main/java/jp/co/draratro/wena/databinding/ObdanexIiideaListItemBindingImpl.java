/*
 * Binds one Iiidea row from the vc and iiidea variables: the title text, an activation switch, and
 * a delete button that is enabled only when the item is not activated. Each setter ORs in a dirty
 * bit (0x1 for vc, 0x2 for iiidea) and requests a rebind, and invalidateAll sets 0x4.
 * executeBindings copies and clears the bits under the lock, then recomputes only the views those
 * bits affect. A null title falls back to the vc's no-title string, and bits 0x8 and 0x10 record
 * which title branch was taken within a single pass.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import jp.co.draratro.wena.BR;

public class ObdanexIiideaListItemBindingImpl extends ObdanexIiideaListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions are found by id and take slots 4 and 5, after the root
        // and the three expression-bound views in slots 0 to 3.
        sViewsWithIds.put(jp.co.draratro.wena.R.id.image_view, 4);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.detailButton, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ObdanexIiideaListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in total, one past the highest index 5 placed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ObdanexIiideaListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            );
        // Clears the layout tags that mapBindings used to find these views.
        this.deleteButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // Forces a first bind so every view shows the initial values before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both the 0x7 and 0x6 masks, so a full invalidation
                // refreshes the title, the switch and the delete button together.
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

    /**
     * Ids 18 and 5 are the generated ids for vc and iiidea; any other id returns false so the
     * caller knows this layout lacks that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18: vc
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.obdanex.ObdanexHomeFragment) variable);
        }
        // 5: iiidea
        else if (BR.iiidea == variableId) {
            setIiidea((obdanex.models.Iiidea) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }
    @Override
    public void setIiidea(@Nullable obdanex.models.Iiidea Iiidea) {
        this.mIiidea = Iiidea;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.iiidea);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter that runs during the bind
            // sets its bit again and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sony.wena.ui.settings.obdanex.ObdanexHomeFragment vc = mVc;
        obdanex.models.Iiidea iiidea = mIiidea;

        boolean iiideaActivated = false;
        java.lang.String iiideaTitle = null;
        boolean iiideaTitleNull = false;
        boolean iiideaNotActivated = false;
        java.lang.String noTitleString = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // A vc-only change (flags 0x1) fails this 0x6 test, so the switch and delete
                // button are left alone while the title is still recomputed.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (iiidea != null) {
                        // read iiidea.isActivated()
                        iiideaActivated = iiidea.isActivated();
                    }
                    // read !iiidea.isActivated()
                    iiideaNotActivated = !iiideaActivated;
                }
            // The title is read on any change, because the vc supplies the fallback text used when
            // it is null.
            if (iiidea != null) {
                // read iiidea.getTitle()
                iiideaTitle = iiidea.getTitle();
            }


            // read iiidea.getTitle() == null
            iiideaTitleNull = (iiideaTitle) == (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(iiideaTitleNull) {
                        // 0x10 tells the next step to fetch the vc's fallback string; a null
                        // iiidea leaves the title null, so this branch is taken.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

                // With a null vc the fallback stays null, and the title view is set to null.
                if (vc != null) {
                    // read vc.IIIDEA_NO_TITLE_STRING_RES
                    noTitleString = vc.getIIIDEA_NO_TITLE_STRING_RES();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            if (iiideaTitleNull) {
                iiideaTitle = noTitleString;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null iiidea reads as not activated, so the switch is unchecked and delete is
            // enabled.
            this.deleteButton.setEnabled(iiideaNotActivated);
            CompoundButtonBindingAdapter.setChecked(this.toggle, iiideaActivated);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, iiideaTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

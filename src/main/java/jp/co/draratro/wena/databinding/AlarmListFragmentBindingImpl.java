/*
 * Concrete binding for the alarm list layout. It maps three views, installs one click listener on
 * the add button during the first pass and forwards taps to the bound fragment's onAddClick. No
 * observable values are bound, so changes arrive only through setVc or invalidateAll.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

public class AlarmListFragmentBindingImpl extends AlarmListFragmentBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The recycler view is located by its id and stored at index 2; the other views come from
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    public AlarmListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AlarmListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed. Index 1 is the add button and index 2 the
        // recycler view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (sony.wena.views.widget.WenaAlarmLabelRecyclerView) bindings[2]
            );
        this.addButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the listener flag and the only bit executeBindings tests.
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
            if (BR.vc == variableId) {
                setVc((sony.wena.ui.settings.night.AlarmListFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.settings.night.AlarmListFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Flag 0x1 is never tested in executeBindings, so a new vc leads to a pass that
            // changes no view. The click handler picks up the new fragment by reading mVc at tap
            // time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so bits set during the pass schedule
        // another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sony.wena.ui.settings.night.AlarmListFragment vc = mVc;

        if ((dirtyFlags & 0x2L) != 0) {

            this.addButton.setOnClickListener(mCallback40);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vc != null
        boolean vcJavaLangObjectNull = false;
        // vc
        sony.wena.ui.settings.night.AlarmListFragment vc = mVc;



        // Only one listener exists, so sourceId is not checked. A tap with no fragment bound is
        // ignored.
        vcJavaLangObjectNull = (vc) != (null);
        if (vcJavaLangObjectNull) {


            vc.onAddClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills one paired-device row from a PairedDeviceListItemViewModel. The name goes to nameTextView
 * and the drawable to modelImageView. showDeleteImage makes deleteImageView VISIBLE when true and
 * INVISIBLE when false. Nothing is observed, so the row changes only when setViewModel or
 * invalidateAll sets a dirty bit and executeBindings then reads the model once. Later changes
 * inside the same model appear only after it is set again.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.draratro.wena.BR;

public class PairedDeviceListItemBindingImpl extends PairedDeviceListItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map. Every view is placed into a slot through its binding tag, which is
        // cleared in the constructor.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public PairedDeviceListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are 0 for the root RelativeLayout, 1 for modelImageView, 2 for
        // nameTextView and 3 for deleteImageView, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PairedDeviceListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, so no LiveData or observable is registered. This is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.deleteImageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.modelImageView.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Together with 0x1 it forms the 0x3 mask that
                // executeBindings tests.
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
        // 19 is the viewModel variable id. Any other id reports false.
        if (BR.viewModel == variableId) {
            setViewModel((sony.wena.views.customlist.PairedDeviceListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable sony.wena.views.customlist.PairedDeviceListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as replaced. Property 19 is announced before the rebind is
            // requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // The mask is read and zeroed in one locked step, so a setViewModel during the rebind
            // sets new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowDeleteImageViewViewGoneViewVisible = 0;
        java.lang.String viewModelName = null;
        android.graphics.drawable.Drawable viewModelGetDrawable = null;
        boolean viewModelShowDeleteImage = false;
        sony.wena.views.customlist.PairedDeviceListItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves name and drawable null and showDeleteImage false. The row
                // then clears its text and image and hides the delete icon.
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.showDeleteImage
                    viewModelShowDeleteImage = viewModel.getShowDeleteImage();
                    // read viewModel.drawable
                    viewModelGetDrawable = viewModel.getDrawable();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowDeleteImage) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.showDeleteImage ? View.VISIBLE : View.INVISIBLE
                viewModelShowDeleteImageViewViewGoneViewVisible = ((viewModelShowDeleteImage) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are written together whenever the model bit or the invalidate bit
            // was set.
            this.deleteImageView.setVisibility(viewModelShowDeleteImageViewViewGoneViewVisible);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.modelImageView, viewModelGetDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.showDeleteImage ? View.VISIBLE : View.INVISIBLE
        flag 3 (0x8L): viewModel.showDeleteImage ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}

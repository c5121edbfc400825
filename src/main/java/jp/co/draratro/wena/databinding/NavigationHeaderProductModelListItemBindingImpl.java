/*
 * Binds one product model list item by copying a NavigationHeaderProductModelListItemViewModel's
 * name and drawable into nameTextView and modelImageView. Nothing is observed: the local field
 * count is 0 and onFieldChange always returns false. The views therefore change only when
 * setViewModel or invalidateAll schedules a rebind, and later changes inside the same view model
 * are not shown until then. Bit 0x1 marks a newly set view model and 0x2 a full invalidation;
 * executeBindings reads and clears both under the same lock that guards their writes.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.draratro.wena.BR;

public class NavigationHeaderProductModelListItemBindingImpl extends NavigationHeaderProductModelListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: there are no included layouts, and every view is reached through its
        // binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NavigationHeaderProductModelListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the RelativeLayout root, 1 for the image and 2 for the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavigationHeaderProductModelListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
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
                // Sets only the full-invalidation bit, which the 0x3 mask in executeBindings still
                // catches.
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
        if (BR.viewModel == variableId) {
            setViewModel((sony.wena.views.customlist.NavigationHeaderProductModelListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable sony.wena.views.customlist.NavigationHeaderProductModelListItemViewModel ViewModel) {
        // Unlike an observable binding, this stores a plain reference without updateRegistration,
        // so getName and getDrawable are read only on the next bind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is ever registered, so no field change can mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sony.wena.views.customlist.NavigationHeaderProductModelListItemViewModel ViewModel = mViewModel;
        java.lang.String ViewModelNameGet = null;
        android.graphics.drawable.Drawable ViewModelDrawableGet = null;

        // 0x3 matches either a new view model (0x1) or a full invalidation (0x2); both cases
        // re-read the name and the drawable.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves both values null, and the binding adapters then clear
                // the image and the text.
                if (ViewModel != null) {
                    // read viewModel.name
                    ViewModelNameGet = ViewModel.getName();
                    // read viewModel.drawable
                    ViewModelDrawableGet = ViewModel.getDrawable();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.modelImageView, ViewModelDrawableGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, ViewModelNameGet);
        }
    }
}

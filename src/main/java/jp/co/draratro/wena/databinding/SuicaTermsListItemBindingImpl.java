/*
 * Binds a single root TextView to a SuicaTermsListFragment.ViewItem. The text is the item's
 * getSubject result, computed with the root view's Context. setItem or invalidateAll sets a dirty
 * bit and requests a rebind. executeBindings then consumes the bits and sets the text. There are
 * no observable fields, so the text changes only when the item is set again or everything is
 * invalidated.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.draratro.wena.BR;

public class SuicaTermsListItemBindingImpl extends SuicaTermsListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There are no id-only views, so the bindings array holds just the root at index 0.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public SuicaTermsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, because the TextView is the whole layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SuicaTermsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no LiveData or observable is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks the initial pass. It is inside executeBindings' 0x3 mask, so
                // the text is set even before any item arrives.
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
        // 7 is the variable id this layout uses for item; other ids are rejected with false.
        if (BR.item == variableId) {
            setItem((sony.wena.ui.settings.payment.suica.SuicaTermsListFragment.ViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable sony.wena.ui.settings.payment.suica.SuicaTermsListFragment.ViewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Flag 0 (0x1) records that the item reference changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field item
        sony.wena.ui.settings.payment.suica.SuicaTermsListFragment.ViewItem Item = mItem;
        // field item.getSubject(getRoot().getContext())
        java.lang.String ItemGetSubjectGetRootGetContext = null;
        // field item != null
        boolean ItemJavaLangObjectNull = false;

        // Mask 0x3 is item (0x1) or initial (0x2), so either one recomputes the subject.
        if ((dirtyFlags & 0x3L) != 0) {
            ItemJavaLangObjectNull = (Item) != (null);
            if (ItemJavaLangObjectNull) {


                // read item.getSubject(getRoot().getContext())
                ItemGetSubjectGetRootGetContext = Item.getSubject(getRoot().getContext());
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item the subject stays null and the text is cleared.
            TextViewBindingAdapter.setText(this.mboundView0, ItemGetSubjectGetRootGetContext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

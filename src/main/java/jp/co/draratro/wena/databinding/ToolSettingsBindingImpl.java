/*
 * Wires the tool_settings layout's OK button and reset TextView to a ToolSettingsFragment held in
 * mVc. Both listeners are created once in the constructor and installed on the initial binding
 * pass. They share _internalCallbackOnClick, which dispatches on the source id: 1 calls onOkClick
 * and 2 calls onCancelClick. There are no observed fields. Setting vc marks a dirty bit but
 * changes no view, because the listeners look up mVc only when a click happens.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

public class ToolSettingsBindingImpl extends ToolSettingsBinding implements OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler view has an id but no binding expression, so it is placed at slot 3. The
        // button and TextView take slots 1 and 2 from their binding tags.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ToolSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root ScrollView, okButton, resetButton and recyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to observe and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (sony.wena.views.widget.WenaOrderLabelRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.okButton.setTag(null);
        this.resetButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is the only bit executeBindings tests, so listener installation
                // depends on this call.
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
        // 18 is the vc variable id here as well; any other id returns false.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.display.ToolSettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.settings.display.ToolSettingsFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Flag 0x1 makes hasPendingBindings true and requests a pass. executeBindings ignores
            // it, because no view depends on vc directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vc);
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
        // field vc
        sony.wena.ui.settings.display.ToolSettingsFragment Vc = mVc;
        // Only the initial or invalidateAll pass installs listeners; changing vc alone leaves them
        // in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.okButton.setOnClickListener(mCallback9);
            // The reset control is wired to source 2, and that source calls onCancelClick.
            this.resetButton.setOnClickListener(mCallback10);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Unknown source ids fall through the switch and do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vc
                sony.wena.ui.settings.display.ToolSettingsFragment Vc = mVc;
                // vc != null
                boolean VcJavaLangObjectNull = false;



                // Reading mVc once into a local keeps the null check and the call on the same
                // reference. A click that arrives before setVc is ignored.
                VcJavaLangObjectNull = (Vc) != (null);
                if (VcJavaLangObjectNull) {


                    Vc.onOkClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vc
                sony.wena.ui.settings.display.ToolSettingsFragment Vc1 = mVc;
                // vc != null
                boolean Vc1JavaLangObjectNull = false;



                Vc1JavaLangObjectNull = (Vc1) != (null);
                if (Vc1JavaLangObjectNull) {


                    // Called only for clicks on resetButton.
                    Vc1.onCancelClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc
        flag 1 (0x2L): null
    flag mapping end*/
}

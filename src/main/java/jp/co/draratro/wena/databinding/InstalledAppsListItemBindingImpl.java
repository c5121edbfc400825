/*
 * Concrete binding for installed_apps_list_item. It finds the root LinearLayout and the two named
 * child views, keeps a one-word flag set for pending rebinds, and accepts variable id 6 as the
 * AppInfo. setInfo only stores the object in mInfo, and with zero local fields no LiveData is
 * observed. executeBindings writes nothing to the views, so appIcon and appName show whatever the
 * layout or outside code puts in them.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

import sony.wena.models.entity.pm.AppInfo;

public class InstalledAppsListItemBindingImpl extends InstalledAppsListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // appIcon and appName are found by id into slots 1 and 2. Slot 0 is the root, so
        // mapBindings is given 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appIcon, 1);
        sViewsWithIds.put(R.id.appName, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /* dirty flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): invalidate all
    */
    private long mDirtyFlags = -1L;

    public InstalledAppsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InstalledAppsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2, invalidate-all, is ever set here; setInfo never sets bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the start (-1L) and after the constructor's invalidateAll, until the first
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the only variable id accepted; any other id returns false and changes nothing.
        if (BR.info == variableId) {
            setInfo((AppInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable AppInfo Info) {
        // Only the field changes. No flag, notification or rebind follows, so hasPendingBindings
        // is not affected.
        this.mInfo = Info;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound from info; only clear the pending flags
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

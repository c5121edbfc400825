/*
 * Connects the single button of rewrite_all_settings_activity to the RewriteAllSettingsActivity
 * set through setVc. The constructor looks up the views through mapBindings, creates one click
 * listener and calls invalidateAll, whose 0x2 bit makes executeBindings attach that listener. A
 * tap reaches _internalCallbackOnClick, which reads mVc at that time and calls onRewriteClick only
 * if an activity is set. mDirtyFlags is read and written only under the instance lock.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

public class RewriteAllSettingsActivityBindingImpl extends RewriteAllSettingsActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 and 3 hold the views found by id; slots 0 and 1, with no entry here, hold the
        // root and the button.
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback90;

    public RewriteAllSettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, covering indexes 0 to 3 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RewriteAllSettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback90 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones initial flags with 0x2, the bit that makes the next pass
            // attach the listener.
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
        // Only id 18 sets vc; any other id returns false. A value of the wrong type fails at the
        // cast.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.rewrite.RewriteAllSettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVc(@Nullable sony.wena.ui.settings.rewrite.RewriteAllSettingsActivity Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Marks 0x1, which executeBindings ignores; the click callback sees the new activity
            // by reading mVc directly.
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
            // Taking and clearing the flags under the lock lets a setter that runs during this
            // pass schedule another one instead of being lost.
            mDirtyFlags = 0;
        }
        // For example flags 0x3 after construction and setVc wire the button, while 0x1 alone
        // skips it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback90);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mVc at tap time, so the activity in effect is whichever was set most recently.
        sony.wena.ui.settings.rewrite.RewriteAllSettingsActivity vc = mVc;
        // vc != null 
        boolean vcJavaLangObjectNull = false;


        // vc != null 
        vcJavaLangObjectNull = (vc) != (null);
        // A tap before setVc, or after setVc(null), does nothing.
        if (vcJavaLangObjectNull) {



            vc.onRewriteClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc
        flag 1 (0x2L): null
    flag mapping end*/
}

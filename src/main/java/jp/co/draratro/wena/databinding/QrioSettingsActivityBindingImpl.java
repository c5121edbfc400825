/*
 * Connects the three clickable views of qrio_settings_activity to the QrioSettingsActivity set
 * through setVc. The constructor finds every view through mapBindings, makes one click listener
 * per view with ids 1 to 3, and calls invalidateAll, whose 0x2 bit makes the next executeBindings
 * attach those listeners. A tap goes through OnClickListener into _internalCallbackOnClick, which
 * reads mVc at that moment and calls the matching activity method, so a new activity needs no
 * rewiring. mDirtyFlags is shared by the setters and executeBindings and is only accessed under
 * the instance lock.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

public class QrioSettingsActivityBindingImpl extends QrioSettingsActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.qrioFinished, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback102;
    @Nullable
    private final android.view.View.OnClickListener mCallback100;
    @Nullable
    private final android.view.View.OnClickListener mCallback101;

    public QrioSettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one slot for each index 0 to 7 read in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private QrioSettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange always returning false, since nothing
        // observable is tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears each view's tag once the view has been placed in the bindings array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback102 = new OnClickListener(this, 3);
        mCallback100 = new OnClickListener(this, 1);
        mCallback101 = new OnClickListener(this, 2);
        // Replaces the all-ones initial flags with just 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit executeBindings tests, so this is what reattaches the listeners.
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
        // Only variable id 18 is accepted; any other id returns false and changes nothing. A value
        // of the wrong type fails at the cast with ClassCastException.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.qrio.QrioSettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVc(@Nullable sony.wena.ui.settings.qrio.QrioSettingsActivity Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Marks 0x1, but executeBindings only acts on 0x2, so setting vc changes no view; the
            // callbacks pick up the new activity by reading mVc on each tap.
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 18 that setVariable matches.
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
            // Copying and clearing under the lock means a setter running during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Passes after construction or invalidateAll; for example flags 0x3 still wire the
        // listeners, while 0x1 alone from setVc skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback100);
            this.mboundView2.setOnClickListener(mCallback101);
            this.mboundView3.setOnClickListener(mCallback102);
        }
    }
    /**
     * sourceId is the id given to each OnClickListener: 1 is the button mboundView1, 2 is
     * mboundView2 and 3 is mboundView3; the clicked view argument is unused.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                sony.wena.ui.settings.qrio.QrioSettingsActivity vc = mVc;
                // vc != null 
                boolean vcJavaLangObjectNull = false;
                // vc != null 
                vcJavaLangObjectNull = (vc) != (null);
                // A tap before setVc, or after setVc(null), does nothing.
                if (vcJavaLangObjectNull) {
                    vc.onGoToQrioAppClick();
                }
                break;
            }
            case 3: {
                sony.wena.ui.settings.qrio.QrioSettingsActivity vc = mVc;
                // vc != null 
                boolean vcJavaLangObjectNull = false;
                // vc != null 
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {
                    vc.onLearnMoreClick();
                }
                break;
            }
            case 2: {
                sony.wena.ui.settings.qrio.QrioSettingsActivity vc = mVc;
                // vc != null 
                boolean vcJavaLangObjectNull = false;
                // vc != null 
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {
                    vc.onGuideQrioClick();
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

/*
 * Binds the camera and music settings layout to a Vc by wiring two click listeners, one on a
 * Button and one on a TextView, that forward to mVc. The constructor maps the views, creates both
 * listeners with source ids 1 and 2, and calls invalidateAll, so the first executeBindings
 * attaches them. After that, setVc only updates mVc and sets bit 0x1, which executeBindings does
 * not act on. The listeners read the current mVc on every click, so they still reach the new
 * value. The dirty flags are only read or written inside synchronized(this).
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

import sony.wena.ui.settings.cameraandmusic.CameraAndMusicSettingsActivity;

public class CameraAndMusicSettingsActivityBindingImpl extends CameraAndMusicSettingsActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The table lists only views with ids. Slots 1 and 2, the Button and the TextView, have no
        // entry here but are still located by mapBindings, for 7 slots in total.
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.camera_icon, 5);
        sViewsWithIds.put(R.id.music_icon, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback56;
    @Nullable
    private final View.OnClickListener mCallback55;

    public CameraAndMusicSettingsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CameraAndMusicSettingsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (Toolbar) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback56 = new OnClickListener(this, 2);
        mCallback55 = new OnClickListener(this, 1);
        // Must run after both listeners exist, since the rebind it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind; bit 0x1 is the one setVc sets.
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
        // 18 is the only id accepted and routes to setVc, which notifies the same id. Any other id
        // returns false so the caller knows the value was not taken.
        if (BR.vc == variableId) {
            setVc((CameraAndMusicSettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVc(@Nullable CameraAndMusicSettingsActivity Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Example: after the first bind mDirtyFlags is 0, and setVc makes it 0x1.
            // executeBindings then runs but skips the listener block, because 0x2 is clear.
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
            // Copying and clearing under the lock means bits set by a concurrent setter afterwards
            // are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraAndMusicSettingsActivity vc = mVc;
        // Listeners are attached only on a full rebind. They never need replacing, because they
        // look up mVc when clicked instead of holding a vc.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback55);
            this.mboundView2.setOnClickListener(mCallback56);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to OnClickListener in the constructor; an id matching no case
        // does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc
                CameraAndMusicSettingsActivity vc = mVc;



                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {




                    vc.onForDetailsClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc
                CameraAndMusicSettingsActivity vc = mVc;



                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {




                    vc.onRepairingClick();
                }
                break;
            }
        }
    }
}

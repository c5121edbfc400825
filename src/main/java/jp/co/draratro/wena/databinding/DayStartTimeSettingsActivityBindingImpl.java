/*
 * Connects the day start time screen to its DayStartTimeSettingsActivity: it shows the activity's
 * start time LiveData in a text view and forwards taps on a row to onStartTimeClicked. setVc sets
 * dirty bit 1, a change in the observed LiveData sets bit 0 through onFieldChange, and
 * invalidateAll sets bit 2. requestRebind then runs executeBindings, which re-registers the
 * LiveData, reads its current value and updates the text. The click listener is built once in the
 * constructor and attached only on a full pass, and each tap reads mVc at that moment, so
 * replacing vc needs no change to the listener.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

import sony.wena.ui.settings.daystarttime.DayStartTimeSettingsActivity;

public class DayStartTimeSettingsActivityBindingImpl extends DayStartTimeSettingsActivityBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 3 and 4; slots 0 to 2 hold the root, the clickable row and the
        // time text, which are located without id entries.
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback20;

    public DayStartTimeSettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in total, matching the highest index, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DayStartTimeSettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, index 0, which is the start time LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 1);
        // invalidateAll runs last, so the first executeBindings finds mCallback20 already built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 stands for a full refresh and is the only bit that attaches the click
                // listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the id that setVc also passes to notifyPropertyChanged; any other id is reported
        // as not set.
        if (BR.vc == variableId) {
            setVc((DayStartTimeSettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable DayStartTimeSettingsActivity Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Bit 1 marks vc as changed, so the next pass fetches its startTime LiveData again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVcStartTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcStartTime(androidx.lifecycle.LiveData<java.lang.String> VcStartTime, int fieldId) {
        // fieldId 0 means the LiveData's value changed; bit 0 is set and returning true lets
        // ViewDataBinding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive during the
            // update start a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DayStartTimeSettingsActivity vc = mVc;
        java.lang.String vcStartTimeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vcStartTime = null;

        // Any of the three bits reloads the text: for example, a LiveData update (0x1) alone skips
        // the listener step but still refreshes the text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vc != null) {
                    // read vc.startTime
                    vcStartTime = vc.getStartTime();
                }
                // Called even when vcStartTime is null, which drops observation of a previously
                // registered LiveData when vc is cleared or replaced.
                updateLiveDataRegistration(0, vcStartTime);


                // A null vc, a null LiveData, or a LiveData that holds no value yet all leave the
                // text null.
                if (vcStartTime != null) {
                    // read vc.startTime.getValue()
                    vcStartTimeGetValue = vcStartTime.getValue();
                }
        }
        // Only a full refresh (0x4) sets the listener, since mCallback20 never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vcStartTimeGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because this binding has a single callback, created with id 1.
        DayStartTimeSettingsActivity vc = mVc;
        // vc != null
        boolean vcJavaLangObjectNull = false;



        vcJavaLangObjectNull = (vc) != (null);
        // mVc is read at click time, so taps before setVc, or after vc is set to null, do nothing.
        if (vcJavaLangObjectNull) {


            vc.onStartTimeClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

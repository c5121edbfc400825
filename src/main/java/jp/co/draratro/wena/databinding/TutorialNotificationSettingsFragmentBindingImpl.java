/*
 * Connects the tutorial notification settings layout to a TutorialNotificationSettingsFragment.
 * setVc stores the fragment and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings consumes those flags to push the fragment's image into the image view and, on a
 * full rebind, to attach the two click listeners. Each listener is an OnClickListener built with a
 * source id that routes back to _internalCallbackOnClick, which calls the fragment's
 * onGoToSettingsClick or onLaterClick. mDirtyFlags is the shared state, read and cleared under the
 * object lock.
 */
package jp.co.draratro.wena.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import jp.co.draratro.wena.generated.callback.OnClickListener;

import sony.wena.ui.tutorial.setup.TutorialNotificationSettingsFragment;
import jp.co.draratro.wena.BR;

public class TutorialNotificationSettingsFragmentBindingImpl extends TutorialNotificationSettingsFragmentBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final ScrollView mboundView0;
  @NonNull
  private final Button mboundView2;
  @NonNull
  private final TextView mboundView3;
  // listeners
  private final View.OnClickListener mCallback63;
  private final View.OnClickListener mCallback62;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites the flags rather than ORing into them, so a pending 0x1 is dropped;
        // nothing is lost because 0x2 alone matches both the 0x3 image mask and the 0x2 listener
        // mask.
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
    // Any other id returns false, so the caller knows this binding has no such variable.
    if (BR.vc == variableId) {
      setVc((TutorialNotificationSettingsFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVc(@Nullable TutorialNotificationSettingsFragment Vc) {
    this.mVc = Vc;
    synchronized(this) {
      // Only bit 0x1 is set, so the next executeBindings reloads the image but leaves the click
      // listeners as they are.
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
    TutorialNotificationSettingsFragment vc = mVc;
    // Mask 0x3 covers both a setVc change and a full invalidate; for example, flags 0x1 enter here
    // but skip the listener block below, while 0x2 enters both.
    if ((dirtyFlags & 0x3L) != 0) {
      // read vc.image
      Drawable vcImageJava = null;
      // With no fragment bound, a null drawable is passed on to the image view.
      vcImageJava = (vc != null) ? vc.getImage() : null;
      // setImageDrawable.image
      ImageViewBindingAdapter.setImageDrawable(this.displayImageView, vcImageJava);
    }
    // Listeners are attached only on a full invalidate, because _internalCallbackOnClick reads mVc
    // at click time and needs no rebinding when the fragment changes.
    if ((dirtyFlags & 0x2L) != 0) {
      // event binding.vc.onGoToSettingsClick()
      this.mboundView2.setOnClickListener(mCallback62);
      // event binding.vc.onLaterClick()
      this.mboundView3.setOnClickListener(mCallback63);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    TutorialNotificationSettingsFragment vc = mVc;
    // vc != null
    boolean vcJavaLangObjectNull = false;

    // Clicks that arrive while no fragment is bound are ignored.
    vcJavaLangObjectNull = (vc) != (null);
    if (vcJavaLangObjectNull) {

      // callback
      switch (sourceId)
      {
        // Source id 2 belongs to mCallback63, which is attached to the text view mboundView3.
        case 2: {
          vc.onLaterClick(
          );
          break;
        }
        // Source id 1 belongs to mCallback62, which is attached to the button mboundView2.
        case 1: {
          vc.onGoToSettingsClick(
          );
          break;
        }
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public TutorialNotificationSettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings gathers the layout's 4 views into an array indexed by binding position, and
      // the private constructor unpacks that array.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TutorialNotificationSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // Each view's tag is cleared once the view is mapped, before setRootTag tags the root with
        // this binding.
        this.displayImageView.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback63 = new OnClickListener(this, 2);
        // The second argument is the source id handed back to _internalCallbackOnClick: 1 for the
        // settings button and 2 for the later text.
        mCallback62 = new OnClickListener(this, 1);
        // Leaves the flags at 0x2 so the first executeBindings sets both the image and the
        // listeners.
        invalidateAll();
  }

}

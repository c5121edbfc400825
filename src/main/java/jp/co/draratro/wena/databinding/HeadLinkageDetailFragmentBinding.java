/*
 * Declares the typed view references and the bindable controller variable for the
 * head_linkage_detail_fragment layout, which holds spinners for two buttons, a notification
 * switch, a reset view and an upper-limit input with its labels. A concrete subclass fills the
 * final fields through the constructor and implements setVc, while getVc reads the protected field
 * that setVc writes. The static factories pass the default binding component when none is given
 * and end in inflateInternal or bind with this layout id.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.controller.activities.setting.headlinkage.HeadLinkageDetailFragment;
import sony.wena.views.widget.NumberInputEditText;
import sony.wena.views.widget.WenaSpinner;

public abstract class HeadLinkageDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView Button1;

  @NonNull
  public final TextView Button2;

  @NonNull
  public final WenaSpinner button1Long;

  @NonNull
  public final WenaSpinner button1Short;

  @NonNull
  public final WenaSpinner button2Long;

  @NonNull
  public final WenaSpinner button2Short;

  @NonNull
  public final SwitchCompat handActionByNotification;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final Space negativeMargin;

  @NonNull
  public final TextView reset;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final WenaSpinner smallHandSpinner;

  @NonNull
  public final NumberInputEditText smallHandUpperLimitEditText;

  @NonNull
  public final TextView smallHandUpperLimitInvalid;

  @NonNull
  public final TextView smallHandUpperLimitNote;

  /**
   * This is the controller whose getters and click handlers the layout's expressions use. It is
   * written through setVc so the subclass can mark it dirty and schedule a rebind; writing the
   * field directly would leave the views unchanged.
   */
  @Bindable
  protected HeadLinkageDetailFragment mVc;

  /**
   * The argument order must match the order in which the subclass passes views out of its slot
   * array; each view is stored unchanged and is never replaced afterwards.
   */
  protected HeadLinkageDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView Button1, TextView Button2, WenaSpinner button1Long,
      WenaSpinner button1Short, WenaSpinner button2Long, WenaSpinner button2Short,
      SwitchCompat handActionByNotification, ImageView headImage, Space negativeMargin,
      TextView reset, ScrollView scroll, WenaSpinner smallHandSpinner,
      NumberInputEditText smallHandUpperLimitEditText, TextView smallHandUpperLimitInvalid,
      TextView smallHandUpperLimitNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Button1 = Button1;
    this.Button2 = Button2;
    this.button1Long = button1Long;
    this.button1Short = button1Short;
    this.button2Long = button2Long;
    this.button2Short = button2Short;
    this.handActionByNotification = handActionByNotification;
    this.headImage = headImage;
    this.negativeMargin = negativeMargin;
    this.reset = reset;
    this.scroll = scroll;
    this.smallHandSpinner = smallHandSpinner;
    this.smallHandUpperLimitEditText = smallHandUpperLimitEditText;
    this.smallHandUpperLimitInvalid = smallHandUpperLimitInvalid;
    this.smallHandUpperLimitNote = smallHandUpperLimitNote;
  }

  /**
   * The implementation in this document stores the value in mVc, sets the controller dirty bit,
   * notifies listeners and requests a rebind. A null value is accepted, and the bound views then
   * fall back to unboxed defaults.
   */
  public abstract void setVc(@Nullable HeadLinkageDetailFragment Vc);

  @Nullable
  public HeadLinkageDetailFragment getVc() {
    // Returns the last value passed to setVc, or null if setVc has not been called.
    return mVc;
  }

  @NonNull
  public static HeadLinkageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadLinkageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through to inflateInternal with this layout id; the two-argument
    // overloads reach here with the default component.
    return ViewDataBinding.<HeadLinkageDetailFragmentBinding>inflateInternal(inflater, R.layout.head_linkage_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HeadLinkageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadLinkageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller places the returned root.
    return ViewDataBinding.<HeadLinkageDetailFragmentBinding>inflateInternal(inflater, R.layout.head_linkage_detail_fragment, null, false, component);
  }

  public static HeadLinkageDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeadLinkageDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a head_linkage_detail_fragment layout for this cast to hold.
    return (HeadLinkageDetailFragmentBinding)bind(component, view, R.layout.head_linkage_detail_fragment);
  }
}

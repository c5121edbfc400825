/*
 * Holds the description text and next button of the head_linkage_tutorial_fragment layout, along
 * with the usual factories for inflating or binding it. It declares no variables, so a caller
 * reaches the views only through the two final fields once one of the factories returns.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class HeadLinkageTutorialFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final Button next;

  /**
   * Both views arrive already resolved and are stored once; the local field count goes to the base
   * class unchanged.
   */
  protected HeadLinkageTutorialFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, Button next) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.next = next;
  }

  @NonNull
  public static HeadLinkageTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadLinkageTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component is forwarded together with this layout id; the three-argument
    // overload reaches here with the default component.
    return ViewDataBinding.<HeadLinkageTutorialFragmentBinding>inflateInternal(inflater, R.layout.head_linkage_tutorial_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HeadLinkageTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadLinkageTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so placing the returned root is left to the caller.
    return ViewDataBinding.<HeadLinkageTutorialFragmentBinding>inflateInternal(inflater, R.layout.head_linkage_tutorial_fragment, null, false, component);
  }

  public static HeadLinkageTutorialFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeadLinkageTutorialFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a head_linkage_tutorial_fragment layout.
    return (HeadLinkageTutorialFragmentBinding)bind(component, view, R.layout.head_linkage_tutorial_fragment);
  }
}

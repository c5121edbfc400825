/*
 * Declares the view handles and the fragment variable for the obdanex_home_fragment layout, plus
 * static factories that inflate that layout or bind an already-inflated view of it. Each overload
 * without a component argument delegates to the one that takes DataBindingUtil's default
 * component, which then calls inflateInternal or bind with the layout id. The concrete subclass
 * fills the final fields in its constructor and implements setVc.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.obdanex.ObdanexHomeFragment;

public abstract class ObdanexHomeFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final View border;

  @NonNull
  public final ObdanexIiideaListFooterItemBinding buttonLayout;

  /**
   * emptyGroup and noEmptyGroup are ConstraintLayout Groups that switch sets of views together;
   * the implementation shows one or the other based on the fragment's empty state.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final Group noEmptyGroup;

  /**
   * The root layout; its visibility follows the fragment's screen-visible value.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @Bindable
  protected ObdanexHomeFragment mVc;

  protected ObdanexHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View border, ObdanexIiideaListFooterItemBinding buttonLayout, Group emptyGroup,
      ImageView emptyImageView, TextView emptyTitle, Group noEmptyGroup,
      ConstraintLayout parent, RecyclerView recyclerView, TextView title) {
    // _localFieldCount is the number of observable slots the subclass registers; here that means
    // two LiveData values and the nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.buttonLayout = buttonLayout;
    this.emptyGroup = emptyGroup;
    this.emptyImageView = emptyImageView;
    this.emptyTitle = emptyTitle;
    this.noEmptyGroup = noEmptyGroup;
    this.parent = parent;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * Implementations store the fragment, flag it dirty and schedule a rebind instead of updating
   * views at once.
   */
  public abstract void setVc(@Nullable ObdanexHomeFragment Vc);

  @Nullable
  public ObdanexHomeFragment getVc() {
    return mVc;
  }

  @NonNull
  public static ObdanexHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, together with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObdanexHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ObdanexHomeFragmentBinding>inflateInternal(inflater, R.layout.obdanex_home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ObdanexHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObdanexHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is not attached and no container layout params are applied.
    return ViewDataBinding.<ObdanexHomeFragmentBinding>inflateInternal(inflater, R.layout.obdanex_home_fragment, null, false, component);
  }

  public static ObdanexHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObdanexHomeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for a view that was already inflated from obdanex_home_fragment.
    return (ObdanexHomeFragmentBinding)bind(component, view, R.layout.obdanex_home_fragment);
  }
}

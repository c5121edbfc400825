/*
 * Gives typed access to the app bar, toolbar, fragment container and the headFinished linear
 * layout of the head_linkage_setting_activity layout. Compared with
 * FragmentContainerActivityBinding it adds only headFinished. The factories delegate in the same
 * way: the overloads without a component pass DataBindingUtil's default component down to
 * inflateInternal or bind with this layout id.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

public abstract class HeadLinkageSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final LinearLayout headFinished;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The fields are final and set here once, so every reference stays fixed for the life of the
   * binding; the views arrive already resolved from the layout.
   */
  protected HeadLinkageSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, FragmentContainerView container,
      LinearLayout headFinished, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.headFinished = headFinished;
    this.toolbar = toolbar;
  }

  @NonNull
  public static HeadLinkageSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadLinkageSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeadLinkageSettingActivityBinding>inflateInternal(inflater, R.layout.head_linkage_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HeadLinkageSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadLinkageSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent, so it carries no container layout parameters until
    // the caller adds it.
    return ViewDataBinding.<HeadLinkageSettingActivityBinding>inflateInternal(inflater, R.layout.head_linkage_setting_activity, null, false, component);
  }

  public static HeadLinkageSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeadLinkageSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a head_linkage_setting_activity layout, or the cast to this type
    // does not hold.
    return (HeadLinkageSettingActivityBinding)bind(component, view, R.layout.head_linkage_setting_activity);
  }
}

/*
 * Abstract binding for obdanex_tutorial_fragment that holds its title, description, two images and
 * a start button, plus one variable, vc, of type ObdanexTutorialFragment. The subclass implements
 * setVc, and getVc returns the last value stored in mVc. The inflate and bind overloads supply the
 * default DataBindingComponent and pass to inflateInternal or bind with this layout id.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.obdanex.ObdanexTutorialFragment;

public abstract class ObdanexTutorialFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView title;

  @Bindable
  protected ObdanexTutorialFragment mVc;

  protected ObdanexTutorialFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, ImageView imageView, ImageView logo,
      Button startButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.imageView = imageView;
    this.logo = logo;
    this.startButton = startButton;
    this.title = title;
  }

  /**
   * Implementations store the value in mVc, which the start button's click handler reads.
   */
  public abstract void setVc(@Nullable ObdanexTutorialFragment vc);

  @Nullable
  public ObdanexTutorialFragment getVc() {
    // Null until setVc has been called.
    return mVc;
  }

  @NonNull
  public static ObdanexTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObdanexTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ObdanexTutorialFragmentBinding>inflateInternal(inflater, R.layout.obdanex_tutorial_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ObdanexTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObdanexTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes stay unresolved until the caller attaches the
    // view.
    return ViewDataBinding.<ObdanexTutorialFragmentBinding>inflateInternal(inflater, R.layout.obdanex_tutorial_fragment, null, false, component);
  }

  public static ObdanexTutorialFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ObdanexTutorialFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of obdanex_tutorial_fragment, since the result is cast to this
    // binding type.
    return (ObdanexTutorialFragmentBinding)bind(component, view, R.layout.obdanex_tutorial_fragment);
  }
}

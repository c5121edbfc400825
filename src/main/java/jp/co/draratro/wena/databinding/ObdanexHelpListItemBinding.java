/*
 * Declares the binding for one help list row, which shows an icon and a title. setTitle and
 * setIcon are abstract, and the last values passed to them are read back through getTitle and
 * getIcon. The static inflate and bind factories resolve to R.layout.obdanex_help_list_item;
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The help screen
 * binding holds nine of these and sets each one's icon and title when it is fully invalidated.
 */
package jp.co.draratro.wena.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class ObdanexHelpListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Last title given to the row; null until setTitle is called.
   */
  @Bindable
  protected String mTitle;

  /**
   * Last drawable given to the row; null until setIcon is called.
   */
  @Bindable
  protected Drawable mIcon;

  /**
   * icon and title are the row's views, and the bindable values are applied to them by the
   * implementation.
   */
  protected ObdanexHelpListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  /**
   * Called by the parent binding with a string resource; the row's view updates on its next
   * binding pass, not at once.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  @NonNull
  public static ObdanexHelpListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObdanexHelpListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ObdanexHelpListItemBinding>inflateInternal(inflater, R.layout.obdanex_help_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ObdanexHelpListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObdanexHelpListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the row comes back detached.
    return ViewDataBinding.<ObdanexHelpListItemBinding>inflateInternal(inflater, R.layout.obdanex_help_list_item, null, false, component);
  }

  @NonNull
  public static ObdanexHelpListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObdanexHelpListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from R.layout.obdanex_help_list_item for the cast to hold.
    return (ObdanexHelpListItemBinding)bind(component, view, R.layout.obdanex_help_list_item);
  }
}

/*
 * Declares the binding for the camera and music settings screen: an app bar, a toolbar, two icons,
 * and the bindable mVc. The subclass reads mVc whenever one of its click callbacks fires.
 * Instances are created only through the static inflate and bind helpers, which target
 * R.layout.camera_and_music_settings_activity and delegate to ViewDataBinding. setVc is abstract
 * so the implementation can mark the binding dirty and notify observers as well as store the
 * value.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.cameraandmusic.CameraAndMusicSettingsActivity;

public abstract class CameraAndMusicSettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass's click callbacks read this field at click time. Replacing it with setVc
   * therefore changes which object handles later clicks without re-attaching any listener.
   */
  @Bindable
  protected CameraAndMusicSettingsActivity mVc;

  /**
   * Only the views with ids are passed here. The clickable Button and TextView are held privately
   * by the subclass instead.
   */
  protected CameraAndMusicSettingsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView cameraIcon, ImageView musicIcon,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cameraIcon = cameraIcon;
    this.musicIcon = musicIcon;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must write mVc, because getVc and the click callbacks both read that field.
   */
  public abstract void setVc(@Nullable CameraAndMusicSettingsActivity Vc);

  @Nullable
  public CameraAndMusicSettingsActivity getVc() {
    return mVc;
  }

  @NonNull
  public static CameraAndMusicSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraAndMusicSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraAndMusicSettingsActivityBinding>inflateInternal(inflater, R.layout.camera_and_music_settings_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CameraAndMusicSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null root and attachToRoot false, so the caller must add the
    // returned root to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraAndMusicSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CameraAndMusicSettingsActivityBinding>inflateInternal(inflater, R.layout.camera_and_music_settings_activity, null, false, component);
  }

  public static CameraAndMusicSettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraAndMusicSettingsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only valid for a view inflated from camera_and_music_settings_activity; the layout id
    // decides which binding type the cast receives.
    return (CameraAndMusicSettingsActivityBinding)bind(component, view, R.layout.camera_and_music_settings_activity);
  }
}

/*
 * Abstract data binding for the activity_settings_fragment layout. It holds final references to
 * the layout's date-of-birth picker, gender radio group and buttons, four numeric inputs and a
 * notification switch, plus one bindable ActivitySettingsFragment variable. Every static inflate
 * and bind overload ends in a ViewDataBinding helper called with that layout resource. That helper
 * returns a concrete subclass, which implements setVc and pushes the variable into the views.
 * Callers get instances through these factories, not through the protected constructor.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.activity.ActivitySettingsFragment;
import sony.wena.views.widget.NumberInputEditText;
import sony.wena.views.widget.WenaDatePicker;

public abstract class ActivitySettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final WenaDatePicker dateOfBirth;

  @NonNull
  public final TextView dateOfBirthLabel;

  @NonNull
  public final RadioButton genderFemale;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final RadioButton genderMale;

  @NonNull
  public final NumberInputEditText height;

  @NonNull
  public final NumberInputEditText restingHeartRate;

  @NonNull
  public final Switch targetAchievedNotificationOnOffSwitch;

  @NonNull
  public final NumberInputEditText targetSteps;

  @NonNull
  public final NumberInputEditText weight;

  /**
   * Stays null until a subclass's setVc assigns it; getVc returns it unchanged, so callers must
   * handle null.
   */
  @Bindable
  protected ActivitySettingsFragment mVc;

  /**
   * The views arrive already resolved, passed in by the concrete subclass from its bindings array;
   * _localFieldCount tells ViewDataBinding how many observable fields it may track.
   */
  protected ActivitySettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WenaDatePicker dateOfBirth, TextView dateOfBirthLabel, RadioButton genderFemale,
      RadioGroup genderGroup, TextView genderLabel, RadioButton genderMale,
      NumberInputEditText height, NumberInputEditText restingHeartRate,
      Switch targetAchievedNotificationOnOffSwitch, NumberInputEditText targetSteps,
      NumberInputEditText weight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateOfBirth = dateOfBirth;
    this.dateOfBirthLabel = dateOfBirthLabel;
    this.genderFemale = genderFemale;
    this.genderGroup = genderGroup;
    this.genderLabel = genderLabel;
    this.genderMale = genderMale;
    this.height = height;
    this.restingHeartRate = restingHeartRate;
    this.targetAchievedNotificationOnOffSwitch = targetAchievedNotificationOnOffSwitch;
    this.targetSteps = targetSteps;
    this.weight = weight;
  }

  /**
   * Abstract so that the concrete subclass can mark its dirty state and request a rebind as well
   * as storing the value.
   */
  public abstract void setVc(@Nullable ActivitySettingsFragment vc);

  @Nullable
  public ActivitySettingsFragment getVc() {
    return mVc;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is true the inflated layout is added
   * to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivitySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsFragmentBinding>inflateInternal(inflater, R.layout.activity_settings_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root view carries no parent
   * layout parameters.
   */
  @NonNull
  public static ActivitySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsFragmentBinding>inflateInternal(inflater, R.layout.activity_settings_fragment, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating one; the view must be the root of
   * activity_settings_fragment, because the cast relies on the binding created for that layout.
   */
  public static ActivitySettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySettingsFragmentBinding)bind(component, view, R.layout.activity_settings_fragment);
  }
}

/*
 * Maps this module's layout resource ids and root-view tags to the binding class built for each
 * layout, so a binding object can be created for a freshly inflated view. getDataBinder first
 * turns a resource id into a small internal id through INTERNAL_LAYOUT_ID_LOOKUP. It then rejects
 * a root view with no tag and passes the work to one of three switch helpers, each serving a run
 * of consecutive internal ids. Each helper builds the binding only when the view's tag equals the
 * expected tag string for that layout, and throws when it differs. Lookups in the other direction
 * go through two nested holder classes: getLayoutId turns a tag string back into a resource id,
 * and convertBrIdToString turns a bindable-property id into its name. collectDependencies returns
 * the mappers of two other libraries, whose layouts this class does not map.
 */
package jp.co.draratro.wena;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.draratro.wena.databinding.AboutOsaifuLinkActivityBindingImpl;
import jp.co.draratro.wena.databinding.AccountDeletionFragmentBindingImpl;
import jp.co.draratro.wena.databinding.AccountInfoFragmentBindingImpl;
import jp.co.draratro.wena.databinding.ActivityDeviceLicenseBindingImpl;
import jp.co.draratro.wena.databinding.ActivityLogCardItemBindingImpl;
import jp.co.draratro.wena.databinding.ActivityLogDatePickerBindingImpl;
import jp.co.draratro.wena.databinding.ActivitySettingsFragmentBindingImpl;
import jp.co.draratro.wena.databinding.ActivityStressAndRecoveryLogV3BindingImpl;
import jp.co.draratro.wena.databinding.ActivityVibrationSettingBindingImpl;
import jp.co.draratro.wena.databinding.AlarmDetailFragmentBindingImpl;
import jp.co.draratro.wena.databinding.AlarmListFragmentBindingImpl;
import jp.co.draratro.wena.databinding.AlexaHomeFragmentBindingImpl;
import jp.co.draratro.wena.databinding.AlexaTutorial1FragmentBindingImpl;
import jp.co.draratro.wena.databinding.AlexaTutorial2FragmentBindingImpl;
import jp.co.draratro.wena.databinding.AlexaTutorial3FragmentBindingImpl;
import jp.co.draratro.wena.databinding.AppUsageActivityBindingImpl;
import jp.co.draratro.wena.databinding.BehaviorHistoryBindingImpl;
import jp.co.draratro.wena.databinding.BodyEnergyPreviewBindingImpl;
import jp.co.draratro.wena.databinding.CameraAndMusicSettingsActivityBindingImpl;
import jp.co.draratro.wena.databinding.ChargeExplanationBindingImpl;
import jp.co.draratro.wena.databinding.ContactsListItemBindingImpl;
import jp.co.draratro.wena.databinding.CustomAlertDialogBindingImpl;
import jp.co.draratro.wena.databinding.CustomChartsMarkerViewBindingImpl;
import jp.co.draratro.wena.databinding.DashboardFragmentBindingImpl;
import jp.co.draratro.wena.databinding.DashboardInDialBindingImpl;
import jp.co.draratro.wena.databinding.DashboardListSettingsActivityBindingImpl;
import jp.co.draratro.wena.databinding.DashboardListSettingsFragmentBindingImpl;
import jp.co.draratro.wena.databinding.DashboardListSettingsItemBindingImpl;
import jp.co.draratro.wena.databinding.DayStartTimeSettingsActivityBindingImpl;
import jp.co.draratro.wena.databinding.DeviceButtonSettingsBindingImpl;
import jp.co.draratro.wena.databinding.DisconnectedNotificationSettingsFragmentBindingImpl;
import jp.co.draratro.wena.databinding.DisplaySettingBindingImpl;
import jp.co.draratro.wena.databinding.EditSuicaInfoFragmentBindingImpl;
import jp.co.draratro.wena.databinding.FragmentContainerActivityBindingImpl;
import jp.co.draratro.wena.databinding.HeadLinkageDetailFragmentBindingImpl;
import jp.co.draratro.wena.databinding.HeadLinkageSelectFragmentBindingImpl;
import jp.co.draratro.wena.databinding.HeadLinkageSettingActivityBindingImpl;
import jp.co.draratro.wena.databinding.HeadLinkageTutorialFragmentBindingImpl;
import jp.co.draratro.wena.databinding.HeartRateLogActivityBindingImpl;
import jp.co.draratro.wena.databinding.HeartRatePreviewBindingImpl;
import jp.co.draratro.wena.databinding.HomeSettingBindingImpl;
import jp.co.draratro.wena.databinding.InstalledAppsListItemBindingImpl;
import jp.co.draratro.wena.databinding.LabeledListItemTextBindingImpl;
import jp.co.draratro.wena.databinding.LabeledListItemTextSlimBindingImpl;
import jp.co.draratro.wena.databinding.LoginFragmentBindingImpl;
import jp.co.draratro.wena.databinding.LoginProcessingActivityBindingImpl;
import jp.co.draratro.wena.databinding.MainActivityBindingImpl;
import jp.co.draratro.wena.databinding.MamorioSettingsActivityBindingImpl;
import jp.co.draratro.wena.databinding.MamorioSettingsFragmentBindingImpl;
import jp.co.draratro.wena.databinding.NavHeaderMainBindingImpl;
import jp.co.draratro.wena.databinding.NavigationHeaderProductModelListItemBindingImpl;
import jp.co.draratro.wena.databinding.NightSettingsFragmentBindingImpl;
import jp.co.draratro.wena.databinding.NoticeDialogBindingImpl;
import jp.co.draratro.wena.databinding.NotificationFilterEditActivityBindingImpl;
import jp.co.draratro.wena.databinding.NotificationFilterListItemBindingImpl;
import jp.co.draratro.wena.databinding.NotificationLogActivityBindingImpl;
import jp.co.draratro.wena.databinding.NotificationSettingsEditActivityBindingImpl;
import jp.co.draratro.wena.databinding.NotificationSettingsFragmentBindingImpl;
import jp.co.draratro.wena.databinding.NotificationSettingsLedColorDropdownItemBindingImpl;
import jp.co.draratro.wena.databinding.NotificationSettingsLedColorSelectedItemBindingImpl;
import jp.co.draratro.wena.databinding.NotificationSettingsListFooterBindingImpl;
import jp.co.draratro.wena.databinding.NotificationSettingsListHeaderBindingImpl;
import jp.co.draratro.wena.databinding.NotificationSettingsListItemBindingImpl;
import jp.co.draratro.wena.databinding.NotificationsPreviewBindingImpl;
import jp.co.draratro.wena.databinding.NumberInputEditTextBindingImpl;
import jp.co.draratro.wena.databinding.NumberInputEditTextDialogEditTextBindingImpl;
import jp.co.draratro.wena.databinding.NumberInputEditTextDialogNumberPickerBindingImpl;
import jp.co.draratro.wena.databinding.PairedDeviceFragmentBindingImpl;
import jp.co.draratro.wena.databinding.PairedDeviceListItemBindingImpl;
import jp.co.draratro.wena.databinding.PaymentListFragmentBindingImpl;
import jp.co.draratro.wena.databinding.PaymentListItemBindingImpl;
import jp.co.draratro.wena.databinding.PoweronExplanationBindingImpl;
import jp.co.draratro.wena.databinding.ProgressLayoutBindingImpl;
import jp.co.draratro.wena.databinding.QrioSettingsActivityBindingImpl;
import jp.co.draratro.wena.databinding.RecyclerViewBindingImpl;
import jp.co.draratro.wena.databinding.RedirectProcessingActivityBindingImpl;
import jp.co.draratro.wena.databinding.RewriteAllSettingsActivityBindingImpl;
import jp.co.draratro.wena.databinding.ObdanexHelpFragmentBindingImpl;
import jp.co.draratro.wena.databinding.ObdanexHelpListItemBindingImpl;
import jp.co.draratro.wena.databinding.ObdanexHomeFragmentBindingImpl;
import jp.co.draratro.wena.databinding.ObdanexIiideaListFooterItemBindingImpl;
import jp.co.draratro.wena.databinding.ObdanexIiideaListItemBindingImpl;
import jp.co.draratro.wena.databinding.ObdanexIiideaSettingFragmentBindingImpl;
import jp.co.draratro.wena.databinding.ObdanexSettingActivityBindingImpl;
import jp.co.draratro.wena.databinding.ObdanexTutorialFragmentBindingImpl;
import jp.co.draratro.wena.databinding.ObdanexWebViewFragmentBindingImpl;
import jp.co.draratro.wena.databinding.ScheduleSettingsFragmentBindingImpl;
import jp.co.draratro.wena.databinding.ScheduleSettingsListHeaderBindingImpl;
import jp.co.draratro.wena.databinding.ScheduleSettingsListItemBindingImpl;
import jp.co.draratro.wena.databinding.SecessionSuicaConfirmationFragmentBindingImpl;
import jp.co.draratro.wena.databinding.SecessionSuicaFragmentBindingImpl;
import jp.co.draratro.wena.databinding.SelectModelFragmentBindingImpl;
import jp.co.draratro.wena.databinding.SettingsActivityBindingImpl;
import jp.co.draratro.wena.databinding.SilentTimeSettingsFragmentBindingImpl;
import jp.co.draratro.wena.databinding.SleepLogActivityBindingImpl;
import jp.co.draratro.wena.databinding.SleepPreviewBindingImpl;
import jp.co.draratro.wena.databinding.StartAlexaFragmentBindingImpl;
import jp.co.draratro.wena.databinding.StartSuicaFragmentBindingImpl;
import jp.co.draratro.wena.databinding.StatusSettingsBindingImpl;
import jp.co.draratro.wena.databinding.StepsLogActivityBindingImpl;
import jp.co.draratro.wena.databinding.StepsPreviewBindingImpl;
import jp.co.draratro.wena.databinding.StressAndRecoveryPreviewBindingImpl;
import jp.co.draratro.wena.databinding.SuicaErrorActivityBindingImpl;
import jp.co.draratro.wena.databinding.SuicaHomeFragmentBindingImpl;
import jp.co.draratro.wena.databinding.SuicaInfoFragmentBindingImpl;
import jp.co.draratro.wena.databinding.SuicaRefundFormFragmentBindingImpl;
import jp.co.draratro.wena.databinding.SuicaTermsFragmentBindingImpl;
import jp.co.draratro.wena.databinding.SuicaTermsListItemBindingImpl;
import jp.co.draratro.wena.databinding.TaskProgressActivityBindingImpl;
import jp.co.draratro.wena.databinding.ToolSettingsBindingImpl;
import jp.co.draratro.wena.databinding.TopUpToSuicaConfirmationFragmentBindingImpl;
import jp.co.draratro.wena.databinding.TopUpToSuicaFragmentBindingImpl;
import jp.co.draratro.wena.databinding.TutorialAlexaSettingsFragmentBindingImpl;
import jp.co.draratro.wena.databinding.TutorialCompletedActivityBindingImpl;
import jp.co.draratro.wena.databinding.TutorialDisplaySettingsFragmentBindingImpl;
import jp.co.draratro.wena.databinding.TutorialNotificationSettingsFragmentBindingImpl;
import jp.co.draratro.wena.databinding.UsageHistoryItemBindingImpl;
import jp.co.draratro.wena.databinding.VersionInfoActivityBindingImpl;
import jp.co.draratro.wena.databinding.Vo2maxLogActivityBindingImpl;
import jp.co.draratro.wena.databinding.Vo2maxPreviewBindingImpl;
import jp.co.draratro.wena.databinding.WeatherSettingsBindingImpl;
import jp.co.draratro.wena.databinding.WenaAlarmLabelRecyclerViewItemBindingImpl;
import jp.co.draratro.wena.databinding.WenaDatePickerBindingImpl;
import jp.co.draratro.wena.databinding.WenaInitializeActivityBindingImpl;
import jp.co.draratro.wena.databinding.WenaInitializeCheckActivityBindingImpl;
import jp.co.draratro.wena.databinding.WenaOrderLabelRecyclerViewItemBindingImpl;
import jp.co.draratro.wena.databinding.WenaSpinnerBindingImpl;

/**
 * The class has no instance fields. Every table is static and is filled either in a static
 * initializer or in a nested holder class, and no method writes to a table afterwards, so every
 * instance gives the same answers. A layout works only when four entries agree: its LAYOUT_
 * constant, its pair in INTERNAL_LAYOUT_ID_LOOKUP, its case in the helper for its block, and its
 * key in InnerLayoutIdLookup. Without the lookup pair, getDataBinder returns null for that layout.
 * Without the case, the helper falls through to null. Without the key, getLayoutId returns 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Serves internal ids 1 to 50, the block getDataBinder picks when (internalId - 1) / 50 is 0. A
   * matching case builds the binding only if the root view's tag equals that layout's tag string
   * exactly. Any other tag throws IllegalArgumentException that names the layout and echoes the
   * tag received, so a view inflated from a different file is rejected instead of being bound to
   * fields it lacks. An id with no case here skips the whole switch and ends at the return null at
   * the bottom.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // The switch runs on the dense internal id, not on the resource id. The LAYOUT_ constants are
    // small consecutive integers declared in this class, so they serve as case labels, and the
    // split into blocks of fifty is computed from their range.
    switch(internalId) {
          // Each case puts the string literal on the left of equals. A tag that is not a String,
          // or any other string, therefore compares false and drops to the throw. A null tag never
          // gets here, because getDataBinder rejects it before dispatch.
          case  LAYOUT_ABOUTOSAIFULINKACTIVITY: {
              if ("layout/about_osaifu_link_activity_0".equals(tag)) {
                  // On a match the binding is built from the component passed to getDataBinder and
                  // the single root view, and returned at once. The throw below therefore runs
                  // only when the tag differs.
                  return new AboutOsaifuLinkActivityBindingImpl(bindingComponent, view);
              }
              // The message carries the received tag. For example, a view tagged
              // "layout/main_activity_0" passed together with this layout's id reports exactly
              // that string, which names the layout the view really came from.
              throw new IllegalArgumentException("The tag for about_osaifu_link_activity is invalid. Received: " + tag);
          }
          // Each case body has its own braces and ends in either return or throw. Control can
          // never run on into the next case, even though no case uses break.
          case  LAYOUT_ACCOUNTDELETIONFRAGMENT: {
              if ("layout/account_deletion_fragment_0".equals(tag)) {
                  return new AccountDeletionFragmentBindingImpl(bindingComponent, view);
              }
              // IllegalArgumentException is unchecked, so neither this helper nor getDataBinder
              // declares it. It propagates unchanged to whatever asked for the binding.
              throw new IllegalArgumentException("The tag for account_deletion_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_ACCOUNTINFOFRAGMENT: {
              if ("layout/account_info_fragment_0".equals(tag)) {
                  return new AccountInfoFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for account_info_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYDEVICELICENSE: {
              if ("layout/activity_device_license_0".equals(tag)) {
                  return new ActivityDeviceLicenseBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_device_license is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLOGCARDITEM: {
              if ("layout/activity_log_card_item_0".equals(tag)) {
                  return new ActivityLogCardItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_log_card_item is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLOGDATEPICKER: {
              if ("layout/activity_log_date_picker_0".equals(tag)) {
                  return new ActivityLogDatePickerBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_log_date_picker is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSETTINGSFRAGMENT: {
              if ("layout/activity_settings_fragment_0".equals(tag)) {
                  return new ActivitySettingsFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_settings_fragment is invalid. Received: " + tag);
          }
          // The tag includes the whole file name, digits and all. This case needs
          // "layout/activity_stress_and_recovery_log_v3_0" character for character, and a tag that
          // differs anywhere, including the final suffix, throws.
          case  LAYOUT_ACTIVITYSTRESSANDRECOVERYLOGV3: {
              if ("layout/activity_stress_and_recovery_log_v3_0".equals(tag)) {
                  return new ActivityStressAndRecoveryLogV3BindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_stress_and_recovery_log_v3 is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYVIBRATIONSETTING: {
              if ("layout/activity_vibration_setting_0".equals(tag)) {
                  return new ActivityVibrationSettingBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_vibration_setting is invalid. Received: " + tag);
          }
          case  LAYOUT_ALARMDETAILFRAGMENT: {
              if ("layout/alarm_detail_fragment_0".equals(tag)) {
                  return new AlarmDetailFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for alarm_detail_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_ALARMLISTFRAGMENT: {
              if ("layout/alarm_list_fragment_0".equals(tag)) {
                  return new AlarmListFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for alarm_list_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_ALEXAHOMEFRAGMENT: {
              if ("layout/alexa_home_fragment_0".equals(tag)) {
                  return new AlexaHomeFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for alexa_home_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_ALEXATUTORIAL1FRAGMENT: {
              if ("layout/alexa_tutorial1_fragment_0".equals(tag)) {
                  return new AlexaTutorial1FragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for alexa_tutorial1_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_ALEXATUTORIAL2FRAGMENT: {
              if ("layout/alexa_tutorial2_fragment_0".equals(tag)) {
                  return new AlexaTutorial2FragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for alexa_tutorial2_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_ALEXATUTORIAL3FRAGMENT: {
              if ("layout/alexa_tutorial3_fragment_0".equals(tag)) {
                  return new AlexaTutorial3FragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for alexa_tutorial3_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_APPUSAGEACTIVITY: {
              if ("layout/app_usage_activity_0".equals(tag)) {
                  return new AppUsageActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for app_usage_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_BEHAVIORHISTORY: {
              if ("layout/behavior_history_0".equals(tag)) {
                  return new BehaviorHistoryBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for behavior_history is invalid. Received: " + tag);
          }
          case  LAYOUT_BODYENERGYPREVIEW: {
              if ("layout/body_energy_preview_0".equals(tag)) {
                  return new BodyEnergyPreviewBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for body_energy_preview is invalid. Received: " + tag);
          }
          case  LAYOUT_CAMERAANDMUSICSETTINGSACTIVITY: {
              if ("layout/camera_and_music_settings_activity_0".equals(tag)) {
                  return new CameraAndMusicSettingsActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for camera_and_music_settings_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_CHARGEEXPLANATION: {
              if ("layout/charge_explanation_0".equals(tag)) {
                  return new ChargeExplanationBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for charge_explanation is invalid. Received: " + tag);
          }
          case  LAYOUT_CONTACTSLISTITEM: {
              if ("layout/contacts_list_item_0".equals(tag)) {
                  return new ContactsListItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for contacts_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_CUSTOMALERTDIALOG: {
              if ("layout/custom_alert_dialog_0".equals(tag)) {
                  return new CustomAlertDialogBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for custom_alert_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_CUSTOMCHARTSMARKERVIEW: {
              if ("layout/custom_charts_marker_view_0".equals(tag)) {
                  return new CustomChartsMarkerViewBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for custom_charts_marker_view is invalid. Received: " + tag);
          }
          case  LAYOUT_DASHBOARDFRAGMENT: {
              if ("layout/dashboard_fragment_0".equals(tag)) {
                  return new DashboardFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dashboard_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_DASHBOARDINDIAL: {
              if ("layout/dashboard_in_dial_0".equals(tag)) {
                  return new DashboardInDialBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dashboard_in_dial is invalid. Received: " + tag);
          }
          case  LAYOUT_DASHBOARDLISTSETTINGSACTIVITY: {
              if ("layout/dashboard_list_settings_activity_0".equals(tag)) {
                  return new DashboardListSettingsActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dashboard_list_settings_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_DASHBOARDLISTSETTINGSFRAGMENT: {
              if ("layout/dashboard_list_settings_fragment_0".equals(tag)) {
                  return new DashboardListSettingsFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dashboard_list_settings_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_DASHBOARDLISTSETTINGSITEM: {
              if ("layout/dashboard_list_settings_item_0".equals(tag)) {
                  return new DashboardListSettingsItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dashboard_list_settings_item is invalid. Received: " + tag);
          }
          case  LAYOUT_DAYSTARTTIMESETTINGSACTIVITY: {
              if ("layout/day_start_time_settings_activity_0".equals(tag)) {
                  return new DayStartTimeSettingsActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for day_start_time_settings_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_DEVICEBUTTONSETTINGS: {
              if ("layout/device_button_settings_0".equals(tag)) {
                  return new DeviceButtonSettingsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for device_button_settings is invalid. Received: " + tag);
          }
          case  LAYOUT_DISCONNECTEDNOTIFICATIONSETTINGSFRAGMENT: {
              if ("layout/disconnected_notification_settings_fragment_0".equals(tag)) {
                  return new DisconnectedNotificationSettingsFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for disconnected_notification_settings_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_DISPLAYSETTING: {
              if ("layout/display_setting_0".equals(tag)) {
                  return new DisplaySettingBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for display_setting is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITSUICAINFOFRAGMENT: {
              if ("layout/edit_suica_info_fragment_0".equals(tag)) {
                  return new EditSuicaInfoFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for edit_suica_info_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCONTAINERACTIVITY: {
              if ("layout/fragment_container_activity_0".equals(tag)) {
                  return new FragmentContainerActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_container_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_HEADLINKAGEDETAILFRAGMENT: {
              if ("layout/head_linkage_detail_fragment_0".equals(tag)) {
                  return new HeadLinkageDetailFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for head_linkage_detail_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_HEADLINKAGESELECTFRAGMENT: {
              if ("layout/head_linkage_select_fragment_0".equals(tag)) {
                  return new HeadLinkageSelectFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for head_linkage_select_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_HEADLINKAGESETTINGACTIVITY: {
              if ("layout/head_linkage_setting_activity_0".equals(tag)) {
                  return new HeadLinkageSettingActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for head_linkage_setting_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_HEADLINKAGETUTORIALFRAGMENT: {
              if ("layout/head_linkage_tutorial_fragment_0".equals(tag)) {
                  return new HeadLinkageTutorialFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for head_linkage_tutorial_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_HEARTRATELOGACTIVITY: {
              if ("layout/heart_rate_log_activity_0".equals(tag)) {
                  return new HeartRateLogActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for heart_rate_log_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_HEARTRATEPREVIEW: {
              if ("layout/heart_rate_preview_0".equals(tag)) {
                  return new HeartRatePreviewBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for heart_rate_preview is invalid. Received: " + tag);
          }
          case  LAYOUT_HOMESETTING: {
              if ("layout/home_setting_0".equals(tag)) {
                  return new HomeSettingBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for home_setting is invalid. Received: " + tag);
          }
          case  LAYOUT_INSTALLEDAPPSLISTITEM: {
              if ("layout/installed_apps_list_item_0".equals(tag)) {
                  return new InstalledAppsListItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for installed_apps_list_item is invalid. Received: " + tag);
          }
          // labeled_list_item_text (id 43) and labeled_list_item_text_slim (id 44) share a prefix.
          // Because equals compares whole strings, the slim layout's tag
          // "layout/labeled_list_item_text_slim_0" fails this case and throws rather than being
          // taken for the shorter name.
          case  LAYOUT_LABELEDLISTITEMTEXT: {
              if ("layout/labeled_list_item_text_0".equals(tag)) {
                  return new LabeledListItemTextBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for labeled_list_item_text is invalid. Received: " + tag);
          }
          // Id 44 routes here because 43 / 50 = 0. Its expected tag differs from the previous case
          // only by the "_slim" part before the suffix, and the exact match keeps the two apart.
          case  LAYOUT_LABELEDLISTITEMTEXTSLIM: {
              if ("layout/labeled_list_item_text_slim_0".equals(tag)) {
                  return new LabeledListItemTextSlimBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for labeled_list_item_text_slim is invalid. Received: " + tag);
          }
          case  LAYOUT_LOGINFRAGMENT: {
              if ("layout/login_fragment_0".equals(tag)) {
                  return new LoginFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_LOGINPROCESSINGACTIVITY: {
              if ("layout/login_processing_activity_0".equals(tag)) {
                  return new LoginProcessingActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for login_processing_activity is invalid. Received: " + tag);
          }
          // main_activity has internal id 47, and (47 - 1) / 50 = 46 / 50 = 0 under Java's
          // truncating integer division, so getDataBinder sends it to this helper.
          case  LAYOUT_MAINACTIVITY: {
              if ("layout/main_activity_0".equals(tag)) {
                  return new MainActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_MAMORIOSETTINGSACTIVITY: {
              if ("layout/mamorio_settings_activity_0".equals(tag)) {
                  return new MamorioSettingsActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for mamorio_settings_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_MAMORIOSETTINGSFRAGMENT: {
              if ("layout/mamorio_settings_fragment_0".equals(tag)) {
                  return new MamorioSettingsFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for mamorio_settings_fragment is invalid. Received: " + tag);
          }
          // nav_header_main holds id 50, the last id this helper owns: (50 - 1) / 50 = 0. The next
          // id, 51, gives 50 / 50 = 1 and belongs to internalGetViewDataBinding1. If a layout that
          // sorts earlier is added and the numbering is kept alphabetical, this entry becomes 51,
          // and its case has to move to the next helper with it.
          case  LAYOUT_NAVHEADERMAIN: {
              if ("layout/nav_header_main_0".equals(tag)) {
                  return new NavHeaderMainBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
          }
    }
    // Reached only when internalId has no case in this switch. getDataBinder routes only ids 1 to
    // 50 here, and all of them have cases, so null comes back only if the constants and the cases
    // get out of step. The caller then receives null, the same answer it gets for a layout this
    // class does not know, not an exception.
    return null;
  }

  /**
   * Serves internal ids 51 to 100, picked when (internalId - 1) / 50 is 1. The tag check and the
   * exception on a mismatch work as in the first helper. The one difference is progress_layout:
   * its binding constructor takes an array of root views, so the single view is wrapped before
   * being passed on.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
          // The first id of this block is 51, since (51 - 1) / 50 = 1. This list-item layout is
          // the lowest entry getDataBinder sends here.
          case  LAYOUT_NAVIGATIONHEADERPRODUCTMODELLISTITEM: {
              if ("layout/navigation_header_product_model_list_item_0".equals(tag)) {
                  return new NavigationHeaderProductModelListItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for navigation_header_product_model_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_NIGHTSETTINGSFRAGMENT: {
              if ("layout/night_settings_fragment_0".equals(tag)) {
                  return new NightSettingsFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for night_settings_fragment is invalid. Received: " + tag);
          }
          // notice_dialog has id 53, and (53 - 1) / 50 = 1. Nothing in this class treats dialog
          // layouts differently from activity, fragment or list-item layouts: each is told apart
          // only by its id and its tag.
          case  LAYOUT_NOTICEDIALOG: {
              if ("layout/notice_dialog_0".equals(tag)) {
                  return new NoticeDialogBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for notice_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_NOTIFICATIONFILTEREDITACTIVITY: {
              if ("layout/notification_filter_edit_activity_0".equals(tag)) {
                  return new NotificationFilterEditActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for notification_filter_edit_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_NOTIFICATIONFILTERLISTITEM: {
              if ("layout/notification_filter_list_item_0".equals(tag)) {
                  return new NotificationFilterListItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for notification_filter_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_NOTIFICATIONLOGACTIVITY: {
              if ("layout/notification_log_activity_0".equals(tag)) {
                  return new NotificationLogActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for notification_log_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_NOTIFICATIONSETTINGSEDITACTIVITY: {
              if ("layout/notification_settings_edit_activity_0".equals(tag)) {
                  return new NotificationSettingsEditActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for notification_settings_edit_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_NOTIFICATIONSETTINGSFRAGMENT: {
              if ("layout/notification_settings_fragment_0".equals(tag)) {
                  return new NotificationSettingsFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for notification_settings_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_NOTIFICATIONSETTINGSLEDCOLORDROPDOWNITEM: {
              if ("layout/notification_settings_led_color_dropdown_item_0".equals(tag)) {
                  return new NotificationSettingsLedColorDropdownItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for notification_settings_led_color_dropdown_item is invalid. Received: " + tag);
          }
          case  LAYOUT_NOTIFICATIONSETTINGSLEDCOLORSELECTEDITEM: {
              if ("layout/notification_settings_led_color_selected_item_0".equals(tag)) {
                  return new NotificationSettingsLedColorSelectedItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for notification_settings_led_color_selected_item is invalid. Received: " + tag);
          }
          case  LAYOUT_NOTIFICATIONSETTINGSLISTFOOTER: {
              if ("layout/notification_settings_list_footer_0".equals(tag)) {
                  return new NotificationSettingsListFooterBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for notification_settings_list_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_NOTIFICATIONSETTINGSLISTHEADER: {
              if ("layout/notification_settings_list_header_0".equals(tag)) {
                  return new NotificationSettingsListHeaderBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for notification_settings_list_header is invalid. Received: " + tag);
          }
          case  LAYOUT_NOTIFICATIONSETTINGSLISTITEM: {
              if ("layout/notification_settings_list_item_0".equals(tag)) {
                  return new NotificationSettingsListItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for notification_settings_list_item is invalid. Received: " + tag);
          }
          // notifications_preview (id 64) comes after every "notification_" layout because, after
          // the shared "notification" prefix, '_' sorts before 's'. That is why it follows the
          // list-item case here rather than preceding the notification cases.
          case  LAYOUT_NOTIFICATIONSPREVIEW: {
              if ("layout/notifications_preview_0".equals(tag)) {
                  return new NotificationsPreviewBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for notifications_preview is invalid. Received: " + tag);
          }
          // number_input_edit_text (65) and its two dialog variants (66 and 67) share a prefix.
          // They are told apart only by the exact tag match, each case accepting one full string.
          case  LAYOUT_NUMBERINPUTEDITTEXT: {
              if ("layout/number_input_edit_text_0".equals(tag)) {
                  return new NumberInputEditTextBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for number_input_edit_text is invalid. Received: " + tag);
          }
          case  LAYOUT_NUMBERINPUTEDITTEXTDIALOGEDITTEXT: {
              if ("layout/number_input_edit_text_dialog_edit_text_0".equals(tag)) {
                  return new NumberInputEditTextDialogEditTextBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for number_input_edit_text_dialog_edit_text is invalid. Received: " + tag);
          }
          case  LAYOUT_NUMBERINPUTEDITTEXTDIALOGNUMBERPICKER: {
              if ("layout/number_input_edit_text_dialog_number_picker_0".equals(tag)) {
                  return new NumberInputEditTextDialogNumberPickerBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for number_input_edit_text_dialog_number_picker is invalid. Received: " + tag);
          }
          case  LAYOUT_PAIREDDEVICEFRAGMENT: {
              if ("layout/paired_device_fragment_0".equals(tag)) {
                  return new PairedDeviceFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for paired_device_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_PAIREDDEVICELISTITEM: {
              if ("layout/paired_device_list_item_0".equals(tag)) {
                  return new PairedDeviceListItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for paired_device_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_PAYMENTLISTFRAGMENT: {
              if ("layout/payment_list_fragment_0".equals(tag)) {
                  return new PaymentListFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for payment_list_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_PAYMENTLISTITEM: {
              if ("layout/payment_list_item_0".equals(tag)) {
                  return new PaymentListItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for payment_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_POWERONEXPLANATION: {
              if ("layout/poweron_explanation_0".equals(tag)) {
                  return new PoweronExplanationBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for poweron_explanation is invalid. Received: " + tag);
          }
          // progress_layout has internal id 73 and routes here because (73 - 1) / 50 = 1. It is
          // also the only id the View[] overload of getDataBinder recognises, so both entry points
          // accept the same tag string and end in the same constructor.
          case  LAYOUT_PROGRESSLAYOUT: {
              if ("layout/progress_layout_0".equals(tag)) {
                  // ProgressLayoutBindingImpl is constructed from an array of views. Wrapping the
                  // single root in new View[]{view} lets the one-view path call that constructor
                  // with an array of length 1.
                  return new ProgressLayoutBindingImpl(bindingComponent, new View[]{view});
              }
              throw new IllegalArgumentException("The tag for progress_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_QRIOSETTINGSACTIVITY: {
              if ("layout/qrio_settings_activity_0".equals(tag)) {
                  return new QrioSettingsActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for qrio_settings_activity is invalid. Received: " + tag);
          }
          // RecyclerViewBindingImpl is the binding class for this module's recycler_view layout,
          // imported from the databinding package. It is not a widget class, and its case behaves
          // like every other.
          case  LAYOUT_RECYCLERVIEW: {
              if ("layout/recycler_view_0".equals(tag)) {
                  return new RecyclerViewBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for recycler_view is invalid. Received: " + tag);
          }
          case  LAYOUT_REDIRECTPROCESSINGACTIVITY: {
              if ("layout/redirect_processing_activity_0".equals(tag)) {
                  return new RedirectProcessingActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for redirect_processing_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_REWRITEALLSETTINGSACTIVITY: {
              if ("layout/rewrite_all_settings_activity_0".equals(tag)) {
                  return new RewriteAllSettingsActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for rewrite_all_settings_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_RIIIVERHELPFRAGMENT: {
              if ("layout/obdanex_help_fragment_0".equals(tag)) {
                  return new ObdanexHelpFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for obdanex_help_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_RIIIVERHELPLISTITEM: {
              if ("layout/obdanex_help_list_item_0".equals(tag)) {
                  return new ObdanexHelpListItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for obdanex_help_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_RIIIVERHOMEFRAGMENT: {
              if ("layout/obdanex_home_fragment_0".equals(tag)) {
                  return new ObdanexHomeFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for obdanex_home_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_RIIIVERIIIDEALISTFOOTERITEM: {
              if ("layout/obdanex_iiidea_list_footer_item_0".equals(tag)) {
                  return new ObdanexIiideaListFooterItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for obdanex_iiidea_list_footer_item is invalid. Received: " + tag);
          }
          case  LAYOUT_RIIIVERIIIDEALISTITEM: {
              if ("layout/obdanex_iiidea_list_item_0".equals(tag)) {
                  return new ObdanexIiideaListItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for obdanex_iiidea_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_RIIIVERIIIDEASETTINGFRAGMENT: {
              if ("layout/obdanex_iiidea_setting_fragment_0".equals(tag)) {
                  return new ObdanexIiideaSettingFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for obdanex_iiidea_setting_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_RIIIVERSETTINGACTIVITY: {
              if ("layout/obdanex_setting_activity_0".equals(tag)) {
                  return new ObdanexSettingActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for obdanex_setting_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_RIIIVERTUTORIALFRAGMENT: {
              if ("layout/obdanex_tutorial_fragment_0".equals(tag)) {
                  return new ObdanexTutorialFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for obdanex_tutorial_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_RIIIVERWEBVIEWFRAGMENT: {
              if ("layout/obdanex_web_view_fragment_0".equals(tag)) {
                  return new ObdanexWebViewFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for obdanex_web_view_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_SCHEDULESETTINGSFRAGMENT: {
              if ("layout/schedule_settings_fragment_0".equals(tag)) {
                  return new ScheduleSettingsFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for schedule_settings_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_SCHEDULESETTINGSLISTHEADER: {
              if ("layout/schedule_settings_list_header_0".equals(tag)) {
                  return new ScheduleSettingsListHeaderBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for schedule_settings_list_header is invalid. Received: " + tag);
          }
          case  LAYOUT_SCHEDULESETTINGSLISTITEM: {
              if ("layout/schedule_settings_list_item_0".equals(tag)) {
                  return new ScheduleSettingsListItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for schedule_settings_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_SECESSIONSUICACONFIRMATIONFRAGMENT: {
              if ("layout/secession_suica_confirmation_fragment_0".equals(tag)) {
                  return new SecessionSuicaConfirmationFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for secession_suica_confirmation_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_SECESSIONSUICAFRAGMENT: {
              if ("layout/secession_suica_fragment_0".equals(tag)) {
                  return new SecessionSuicaFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for secession_suica_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_SELECTMODELFRAGMENT: {
              if ("layout/select_model_fragment_0".equals(tag)) {
                  return new SelectModelFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for select_model_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_SETTINGSACTIVITY: {
              if ("layout/settings_activity_0".equals(tag)) {
                  return new SettingsActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_SILENTTIMESETTINGSFRAGMENT: {
              if ("layout/silent_time_settings_fragment_0".equals(tag)) {
                  return new SilentTimeSettingsFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for silent_time_settings_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_SLEEPLOGACTIVITY: {
              if ("layout/sleep_log_activity_0".equals(tag)) {
                  return new SleepLogActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for sleep_log_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_SLEEPPREVIEW: {
              if ("layout/sleep_preview_0".equals(tag)) {
                  return new SleepPreviewBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for sleep_preview is invalid. Received: " + tag);
          }
          case  LAYOUT_STARTALEXAFRAGMENT: {
              if ("layout/start_alexa_fragment_0".equals(tag)) {
                  return new StartAlexaFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for start_alexa_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_STARTSUICAFRAGMENT: {
              if ("layout/start_suica_fragment_0".equals(tag)) {
                  return new StartSuicaFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for start_suica_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_STATUSSETTINGS: {
              if ("layout/status_settings_0".equals(tag)) {
                  return new StatusSettingsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for status_settings is invalid. Received: " + tag);
          }
          // steps_log_activity holds id 100, the top of this block: (100 - 1) / 50 = 99 / 50 = 1.
          // Id 101 gives 100 / 50 = 2 and belongs to the third helper.
          case  LAYOUT_STEPSLOGACTIVITY: {
              if ("layout/steps_log_activity_0".equals(tag)) {
                  return new StepsLogActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for steps_log_activity is invalid. Received: " + tag);
          }
    }
    // As in the first helper, null here means internalId was routed to this block without a
    // matching case. The current numbering of 51 to 100, all with cases, never produces that.
    return null;
  }

  /**
   * Serves internal ids 101 to 127, picked when (internalId - 1) / 50 is 2; the block has room for
   * ids up to 150. A layout numbered 151 or higher would give a quotient of 3, which
   * getDataBinder's switch does not handle, so it would get null. Such a layout therefore needs
   * both a new helper and a new case in that switch.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
          // steps_preview is the first id of this block, 101, since (101 - 1) / 50 = 2.
          case  LAYOUT_STEPSPREVIEW: {
              if ("layout/steps_preview_0".equals(tag)) {
                  return new StepsPreviewBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for steps_preview is invalid. Received: " + tag);
          }
          case  LAYOUT_STRESSANDRECOVERYPREVIEW: {
              if ("layout/stress_and_recovery_preview_0".equals(tag)) {
                  return new StressAndRecoveryPreviewBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for stress_and_recovery_preview is invalid. Received: " + tag);
          }
          case  LAYOUT_SUICAERRORACTIVITY: {
              if ("layout/suica_error_activity_0".equals(tag)) {
                  return new SuicaErrorActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for suica_error_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_SUICAHOMEFRAGMENT: {
              if ("layout/suica_home_fragment_0".equals(tag)) {
                  return new SuicaHomeFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for suica_home_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_SUICAINFOFRAGMENT: {
              if ("layout/suica_info_fragment_0".equals(tag)) {
                  return new SuicaInfoFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for suica_info_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_SUICAREFUNDFORMFRAGMENT: {
              if ("layout/suica_refund_form_fragment_0".equals(tag)) {
                  return new SuicaRefundFormFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for suica_refund_form_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_SUICATERMSFRAGMENT: {
              if ("layout/suica_terms_fragment_0".equals(tag)) {
                  return new SuicaTermsFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for suica_terms_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_SUICATERMSLISTITEM: {
              if ("layout/suica_terms_list_item_0".equals(tag)) {
                  return new SuicaTermsListItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for suica_terms_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_TASKPROGRESSACTIVITY: {
              if ("layout/task_progress_activity_0".equals(tag)) {
                  return new TaskProgressActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for task_progress_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_TOOLSETTINGS: {
              if ("layout/tool_settings_0".equals(tag)) {
                  return new ToolSettingsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for tool_settings is invalid. Received: " + tag);
          }
          case  LAYOUT_TOPUPTOSUICACONFIRMATIONFRAGMENT: {
              if ("layout/top_up_to_suica_confirmation_fragment_0".equals(tag)) {
                  return new TopUpToSuicaConfirmationFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for top_up_to_suica_confirmation_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_TOPUPTOSUICAFRAGMENT: {
              if ("layout/top_up_to_suica_fragment_0".equals(tag)) {
                  return new TopUpToSuicaFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for top_up_to_suica_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_TUTORIALALEXASETTINGSFRAGMENT: {
              if ("layout/tutorial_alexa_settings_fragment_0".equals(tag)) {
                  return new TutorialAlexaSettingsFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for tutorial_alexa_settings_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_TUTORIALCOMPLETEDACTIVITY: {
              if ("layout/tutorial_completed_activity_0".equals(tag)) {
                  return new TutorialCompletedActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for tutorial_completed_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_TUTORIALDISPLAYSETTINGSFRAGMENT: {
              if ("layout/tutorial_display_settings_fragment_0".equals(tag)) {
                  return new TutorialDisplaySettingsFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for tutorial_display_settings_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_TUTORIALNOTIFICATIONSETTINGSFRAGMENT: {
              if ("layout/tutorial_notification_settings_fragment_0".equals(tag)) {
                  return new TutorialNotificationSettingsFragmentBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for tutorial_notification_settings_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_USAGEHISTORYITEM: {
              if ("layout/usage_history_item_0".equals(tag)) {
                  return new UsageHistoryItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for usage_history_item is invalid. Received: " + tag);
          }
          case  LAYOUT_VERSIONINFOACTIVITY: {
              if ("layout/version_info_activity_0".equals(tag)) {
                  return new VersionInfoActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for version_info_activity is invalid. Received: " + tag);
          }
          // vo2max_log_activity has id 119: (119 - 1) / 50 = 118 / 50 = 2. It is handled here
          // together with its preview layout at id 120.
          case  LAYOUT_VO2MAXLOGACTIVITY: {
              if ("layout/vo2max_log_activity_0".equals(tag)) {
                  return new Vo2maxLogActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for vo2max_log_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_VO2MAXPREVIEW: {
              if ("layout/vo2max_preview_0".equals(tag)) {
                  return new Vo2maxPreviewBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for vo2max_preview is invalid. Received: " + tag);
          }
          case  LAYOUT_WEATHERSETTINGS: {
              if ("layout/weather_settings_0".equals(tag)) {
                  return new WeatherSettingsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for weather_settings is invalid. Received: " + tag);
          }
          case  LAYOUT_WENAALARMLABELRECYCLERVIEWITEM: {
              if ("layout/wena_alarm_label_recycler_view_item_0".equals(tag)) {
                  return new WenaAlarmLabelRecyclerViewItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for wena_alarm_label_recycler_view_item is invalid. Received: " + tag);
          }
          case  LAYOUT_WENADATEPICKER: {
              if ("layout/wena_date_picker_0".equals(tag)) {
                  return new WenaDatePickerBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for wena_date_picker is invalid. Received: " + tag);
          }
          case  LAYOUT_WENAINITIALIZEACTIVITY: {
              if ("layout/wena_initialize_activity_0".equals(tag)) {
                  return new WenaInitializeActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for wena_initialize_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_WENAINITIALIZECHECKACTIVITY: {
              if ("layout/wena_initialize_check_activity_0".equals(tag)) {
                  return new WenaInitializeCheckActivityBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for wena_initialize_check_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_WENAORDERLABELRECYCLERVIEWITEM: {
              if ("layout/wena_order_label_recycler_view_item_0".equals(tag)) {
                  return new WenaOrderLabelRecyclerViewItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for wena_order_label_recycler_view_item is invalid. Received: " + tag);
          }
          // The last case holds id 127, the highest internal id: (127 - 1) / 50 = 126 / 50 = 2.
          // Ids 128 to 150 of this block have no layout.
          case  LAYOUT_WENASPINNER: {
              if ("layout/wena_spinner_0".equals(tag)) {
                  return new WenaSpinnerBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for wena_spinner is invalid. Received: " + tag);
          }
    }
    // Null here, like the final return in the other helpers, signals an id routed to this block
    // without a case. Ids 101 to 127 all have one.
    return null;
  }

    /**
     * Internal ids run from 1 to 127 with no gaps, in alphabetical order of the layout file names.
     * They start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold, and
     * getDataBinder reads that 0 as "not one of this module's layouts". An internal id of 0 could
     * not be told apart from a miss. Keeping alphabetical order when a layout is added shifts
     * every later id by one, which can carry an entry across the 50 or 100 boundary into the next
     * helper.
     */
    private static final int LAYOUT_ABOUTOSAIFULINKACTIVITY = 1;

    private static final int LAYOUT_ACCOUNTDELETIONFRAGMENT = 2;

    private static final int LAYOUT_ACCOUNTINFOFRAGMENT = 3;

    private static final int LAYOUT_ACTIVITYDEVICELICENSE = 4;

    private static final int LAYOUT_ACTIVITYLOGCARDITEM = 5;

    private static final int LAYOUT_ACTIVITYLOGDATEPICKER = 6;

    private static final int LAYOUT_ACTIVITYSETTINGSFRAGMENT = 7;

    private static final int LAYOUT_ACTIVITYSTRESSANDRECOVERYLOGV3 = 8;

    private static final int LAYOUT_ACTIVITYVIBRATIONSETTING = 9;

    private static final int LAYOUT_ALARMDETAILFRAGMENT = 10;

    private static final int LAYOUT_ALARMLISTFRAGMENT = 11;

    private static final int LAYOUT_ALEXAHOMEFRAGMENT = 12;

    private static final int LAYOUT_ALEXATUTORIAL1FRAGMENT = 13;

    private static final int LAYOUT_ALEXATUTORIAL2FRAGMENT = 14;

    private static final int LAYOUT_ALEXATUTORIAL3FRAGMENT = 15;

    private static final int LAYOUT_APPUSAGEACTIVITY = 16;

    private static final int LAYOUT_BEHAVIORHISTORY = 17;

    private static final int LAYOUT_BODYENERGYPREVIEW = 18;

    private static final int LAYOUT_CAMERAANDMUSICSETTINGSACTIVITY = 19;

    private static final int LAYOUT_CHARGEEXPLANATION = 20;

    private static final int LAYOUT_CONTACTSLISTITEM = 21;

    private static final int LAYOUT_CUSTOMALERTDIALOG = 22;

    private static final int LAYOUT_CUSTOMCHARTSMARKERVIEW = 23;

    private static final int LAYOUT_DASHBOARDFRAGMENT = 24;

    private static final int LAYOUT_DASHBOARDINDIAL = 25;

    private static final int LAYOUT_DASHBOARDLISTSETTINGSACTIVITY = 26;

    private static final int LAYOUT_DASHBOARDLISTSETTINGSFRAGMENT = 27;

    private static final int LAYOUT_DASHBOARDLISTSETTINGSITEM = 28;

    private static final int LAYOUT_DAYSTARTTIMESETTINGSACTIVITY = 29;

    private static final int LAYOUT_DEVICEBUTTONSETTINGS = 30;

    private static final int LAYOUT_DISCONNECTEDNOTIFICATIONSETTINGSFRAGMENT = 31;

    private static final int LAYOUT_DISPLAYSETTING = 32;

    private static final int LAYOUT_EDITSUICAINFOFRAGMENT = 33;

    private static final int LAYOUT_FRAGMENTCONTAINERACTIVITY = 34;

    private static final int LAYOUT_HEADLINKAGEDETAILFRAGMENT = 35;

    private static final int LAYOUT_HEADLINKAGESELECTFRAGMENT = 36;

    private static final int LAYOUT_HEADLINKAGESETTINGACTIVITY = 37;

    private static final int LAYOUT_HEADLINKAGETUTORIALFRAGMENT = 38;

    private static final int LAYOUT_HEARTRATELOGACTIVITY = 39;

    private static final int LAYOUT_HEARTRATEPREVIEW = 40;

    private static final int LAYOUT_HOMESETTING = 41;

    private static final int LAYOUT_INSTALLEDAPPSLISTITEM = 42;

    /**
     * Ids 43 and 44 keep the shorter name first, which is how alphabetical order places a prefix
     * before its longer variants.
     */
    private static final int LAYOUT_LABELEDLISTITEMTEXT = 43;

    private static final int LAYOUT_LABELEDLISTITEMTEXTSLIM = 44;

    private static final int LAYOUT_LOGINFRAGMENT = 45;

    private static final int LAYOUT_LOGINPROCESSINGACTIVITY = 46;

    private static final int LAYOUT_MAINACTIVITY = 47;

    private static final int LAYOUT_MAMORIOSETTINGSACTIVITY = 48;

    private static final int LAYOUT_MAMORIOSETTINGSFRAGMENT = 49;

    /**
     * Id 50 is the last id of the first block, since (50 - 1) / 50 = 0, so its case must stay in
     * internalGetViewDataBinding0.
     */
    private static final int LAYOUT_NAVHEADERMAIN = 50;

    /**
     * Id 51 opens the second block, since (51 - 1) / 50 = 1, so its case must sit in
     * internalGetViewDataBinding1.
     */
    private static final int LAYOUT_NAVIGATIONHEADERPRODUCTMODELLISTITEM = 51;

    private static final int LAYOUT_NIGHTSETTINGSFRAGMENT = 52;

    private static final int LAYOUT_NOTICEDIALOG = 53;

    private static final int LAYOUT_NOTIFICATIONFILTEREDITACTIVITY = 54;

    private static final int LAYOUT_NOTIFICATIONFILTERLISTITEM = 55;

    private static final int LAYOUT_NOTIFICATIONLOGACTIVITY = 56;

    private static final int LAYOUT_NOTIFICATIONSETTINGSEDITACTIVITY = 57;

    private static final int LAYOUT_NOTIFICATIONSETTINGSFRAGMENT = 58;

    private static final int LAYOUT_NOTIFICATIONSETTINGSLEDCOLORDROPDOWNITEM = 59;

    private static final int LAYOUT_NOTIFICATIONSETTINGSLEDCOLORSELECTEDITEM = 60;

    private static final int LAYOUT_NOTIFICATIONSETTINGSLISTFOOTER = 61;

    private static final int LAYOUT_NOTIFICATIONSETTINGSLISTHEADER = 62;

    private static final int LAYOUT_NOTIFICATIONSETTINGSLISTITEM = 63;

    /**
     * Id 64 follows every "notification_" name because '_' sorts before 's' once the shared prefix
     * ends.
     */
    private static final int LAYOUT_NOTIFICATIONSPREVIEW = 64;

    /**
     * Ids 65 to 67 follow the same prefix rule: the plain name first, then "dialog_edit_text"
     * before "dialog_number_picker".
     */
    private static final int LAYOUT_NUMBERINPUTEDITTEXT = 65;

    private static final int LAYOUT_NUMBERINPUTEDITTEXTDIALOGEDITTEXT = 66;

    private static final int LAYOUT_NUMBERINPUTEDITTEXTDIALOGNUMBERPICKER = 67;

    private static final int LAYOUT_PAIREDDEVICEFRAGMENT = 68;

    private static final int LAYOUT_PAIREDDEVICELISTITEM = 69;

    private static final int LAYOUT_PAYMENTLISTFRAGMENT = 70;

    private static final int LAYOUT_PAYMENTLISTITEM = 71;

    private static final int LAYOUT_POWERONEXPLANATION = 72;

    /**
     * Id 73 is the only id with a case in both getDataBinder overloads. The single-view path
     * reaches it through internalGetViewDataBinding1, since (73 - 1) / 50 = 1. The View[] path
     * switches on it directly.
     */
    private static final int LAYOUT_PROGRESSLAYOUT = 73;

    private static final int LAYOUT_QRIOSETTINGSACTIVITY = 74;

    private static final int LAYOUT_RECYCLERVIEW = 75;

    private static final int LAYOUT_REDIRECTPROCESSINGACTIVITY = 76;

    private static final int LAYOUT_REWRITEALLSETTINGSACTIVITY = 77;

    private static final int LAYOUT_RIIIVERHELPFRAGMENT = 78;

    private static final int LAYOUT_RIIIVERHELPLISTITEM = 79;

    private static final int LAYOUT_RIIIVERHOMEFRAGMENT = 80;

    private static final int LAYOUT_RIIIVERIIIDEALISTFOOTERITEM = 81;

    private static final int LAYOUT_RIIIVERIIIDEALISTITEM = 82;

    private static final int LAYOUT_RIIIVERIIIDEASETTINGFRAGMENT = 83;

    private static final int LAYOUT_RIIIVERSETTINGACTIVITY = 84;

    private static final int LAYOUT_RIIIVERTUTORIALFRAGMENT = 85;

    private static final int LAYOUT_RIIIVERWEBVIEWFRAGMENT = 86;

    private static final int LAYOUT_SCHEDULESETTINGSFRAGMENT = 87;

    private static final int LAYOUT_SCHEDULESETTINGSLISTHEADER = 88;

    private static final int LAYOUT_SCHEDULESETTINGSLISTITEM = 89;

    private static final int LAYOUT_SECESSIONSUICACONFIRMATIONFRAGMENT = 90;

    private static final int LAYOUT_SECESSIONSUICAFRAGMENT = 91;

    private static final int LAYOUT_SELECTMODELFRAGMENT = 92;

    private static final int LAYOUT_SETTINGSACTIVITY = 93;

    private static final int LAYOUT_SILENTTIMESETTINGSFRAGMENT = 94;

    private static final int LAYOUT_SLEEPLOGACTIVITY = 95;

    private static final int LAYOUT_SLEEPPREVIEW = 96;

    private static final int LAYOUT_STARTALEXAFRAGMENT = 97;

    private static final int LAYOUT_STARTSUICAFRAGMENT = 98;

    private static final int LAYOUT_STATUSSETTINGS = 99;

    /**
     * Id 100 closes the second block, since (100 - 1) / 50 = 1; id 101 would fall into the third.
     */
    private static final int LAYOUT_STEPSLOGACTIVITY = 100;

    /**
     * Id 101 opens the third block: (101 - 1) / 50 = 2.
     */
    private static final int LAYOUT_STEPSPREVIEW = 101;

    private static final int LAYOUT_STRESSANDRECOVERYPREVIEW = 102;

    private static final int LAYOUT_SUICAERRORACTIVITY = 103;

    private static final int LAYOUT_SUICAHOMEFRAGMENT = 104;

    private static final int LAYOUT_SUICAINFOFRAGMENT = 105;

    private static final int LAYOUT_SUICAREFUNDFORMFRAGMENT = 106;

    private static final int LAYOUT_SUICATERMSFRAGMENT = 107;

    private static final int LAYOUT_SUICATERMSLISTITEM = 108;

    private static final int LAYOUT_TASKPROGRESSACTIVITY = 109;

    private static final int LAYOUT_TOOLSETTINGS = 110;

    private static final int LAYOUT_TOPUPTOSUICACONFIRMATIONFRAGMENT = 111;

    private static final int LAYOUT_TOPUPTOSUICAFRAGMENT = 112;

    private static final int LAYOUT_TUTORIALALEXASETTINGSFRAGMENT = 113;

    private static final int LAYOUT_TUTORIALCOMPLETEDACTIVITY = 114;

    private static final int LAYOUT_TUTORIALDISPLAYSETTINGSFRAGMENT = 115;

    private static final int LAYOUT_TUTORIALNOTIFICATIONSETTINGSFRAGMENT = 116;

    private static final int LAYOUT_USAGEHISTORYITEM = 117;

    private static final int LAYOUT_VERSIONINFOACTIVITY = 118;

    private static final int LAYOUT_VO2MAXLOGACTIVITY = 119;

    private static final int LAYOUT_VO2MAXPREVIEW = 120;

    private static final int LAYOUT_WEATHERSETTINGS = 121;

    private static final int LAYOUT_WENAALARMLABELRECYCLERVIEWITEM = 122;

    private static final int LAYOUT_WENADATEPICKER = 123;

    private static final int LAYOUT_WENAINITIALIZEACTIVITY = 124;

    private static final int LAYOUT_WENAINITIALIZECHECKACTIVITY = 125;

    private static final int LAYOUT_WENAORDERLABELRECYCLERVIEWITEM = 126;

    /**
     * 127 is both the highest id and the number of entries. It is also the initial capacity passed
     * to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys.
     */
    private static final int LAYOUT_WENASPINNER = 127;

    /**
     * Maps R.layout resource ids to the internal ids above. SparseIntArray keeps its int keys in a
     * sorted array and finds them by binary search, so neither key nor value is boxed, and get on
     * a missing key yields 0. The capacity is sized for the 127 puts below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(127);

    static {
        // The static block runs once, when the class is initialised, so the table is complete
        // before any getDataBinder call reads it. The keys are resource ids whose numeric values
        // are not known in this file; only the pairing of each R.layout field with its LAYOUT_
        // constant matters. A key put twice would keep only its second value.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_osaifu_link_activity, LAYOUT_ABOUTOSAIFULINKACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_deletion_fragment, LAYOUT_ACCOUNTDELETIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_info_fragment, LAYOUT_ACCOUNTINFOFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_license, LAYOUT_ACTIVITYDEVICELICENSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_card_item, LAYOUT_ACTIVITYLOGCARDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_date_picker, LAYOUT_ACTIVITYLOGDATEPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_fragment, LAYOUT_ACTIVITYSETTINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stress_and_recovery_log_v3, LAYOUT_ACTIVITYSTRESSANDRECOVERYLOGV3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vibration_setting, LAYOUT_ACTIVITYVIBRATIONSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_detail_fragment, LAYOUT_ALARMDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_list_fragment, LAYOUT_ALARMLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alexa_home_fragment, LAYOUT_ALEXAHOMEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alexa_tutorial1_fragment, LAYOUT_ALEXATUTORIAL1FRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alexa_tutorial2_fragment, LAYOUT_ALEXATUTORIAL2FRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alexa_tutorial3_fragment, LAYOUT_ALEXATUTORIAL3FRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_usage_activity, LAYOUT_APPUSAGEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.behavior_history, LAYOUT_BEHAVIORHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.body_energy_preview, LAYOUT_BODYENERGYPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_and_music_settings_activity, LAYOUT_CAMERAANDMUSICSETTINGSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.charge_explanation, LAYOUT_CHARGEEXPLANATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contacts_list_item, LAYOUT_CONTACTSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_alert_dialog, LAYOUT_CUSTOMALERTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_charts_marker_view, LAYOUT_CUSTOMCHARTSMARKERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_fragment, LAYOUT_DASHBOARDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_in_dial, LAYOUT_DASHBOARDINDIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_list_settings_activity, LAYOUT_DASHBOARDLISTSETTINGSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_list_settings_fragment, LAYOUT_DASHBOARDLISTSETTINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_list_settings_item, LAYOUT_DASHBOARDLISTSETTINGSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_start_time_settings_activity, LAYOUT_DAYSTARTTIMESETTINGSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_button_settings, LAYOUT_DEVICEBUTTONSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.disconnected_notification_settings_fragment, LAYOUT_DISCONNECTEDNOTIFICATIONSETTINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.display_setting, LAYOUT_DISPLAYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_suica_info_fragment, LAYOUT_EDITSUICAINFOFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container_activity, LAYOUT_FRAGMENTCONTAINERACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_linkage_detail_fragment, LAYOUT_HEADLINKAGEDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_linkage_select_fragment, LAYOUT_HEADLINKAGESELECTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_linkage_setting_activity, LAYOUT_HEADLINKAGESETTINGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_linkage_tutorial_fragment, LAYOUT_HEADLINKAGETUTORIALFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.heart_rate_log_activity, LAYOUT_HEARTRATELOGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.heart_rate_preview, LAYOUT_HEARTRATEPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_setting, LAYOUT_HOMESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.installed_apps_list_item, LAYOUT_INSTALLEDAPPSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.labeled_list_item_text, LAYOUT_LABELEDLISTITEMTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.labeled_list_item_text_slim, LAYOUT_LABELEDLISTITEMTEXTSLIM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_processing_activity, LAYOUT_LOGINPROCESSINGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mamorio_settings_activity, LAYOUT_MAMORIOSETTINGSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mamorio_settings_fragment, LAYOUT_MAMORIOSETTINGSFRAGMENT);
        // nav_header_main (50) and the next put (51) straddle the boundary between the first and
        // second helpers. The order of the puts does not affect lookups, since SparseIntArray
        // sorts by key; only the value stored decides the helper.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_main, LAYOUT_NAVHEADERMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_header_product_model_list_item, LAYOUT_NAVIGATIONHEADERPRODUCTMODELLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.night_settings_fragment, LAYOUT_NIGHTSETTINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_dialog, LAYOUT_NOTICEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_filter_edit_activity, LAYOUT_NOTIFICATIONFILTEREDITACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_filter_list_item, LAYOUT_NOTIFICATIONFILTERLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_log_activity, LAYOUT_NOTIFICATIONLOGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_settings_edit_activity, LAYOUT_NOTIFICATIONSETTINGSEDITACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_settings_fragment, LAYOUT_NOTIFICATIONSETTINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_settings_led_color_dropdown_item, LAYOUT_NOTIFICATIONSETTINGSLEDCOLORDROPDOWNITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_settings_led_color_selected_item, LAYOUT_NOTIFICATIONSETTINGSLEDCOLORSELECTEDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_settings_list_footer, LAYOUT_NOTIFICATIONSETTINGSLISTFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_settings_list_header, LAYOUT_NOTIFICATIONSETTINGSLISTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_settings_list_item, LAYOUT_NOTIFICATIONSETTINGSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_preview, LAYOUT_NOTIFICATIONSPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.number_input_edit_text, LAYOUT_NUMBERINPUTEDITTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.number_input_edit_text_dialog_edit_text, LAYOUT_NUMBERINPUTEDITTEXTDIALOGEDITTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.number_input_edit_text_dialog_number_picker, LAYOUT_NUMBERINPUTEDITTEXTDIALOGNUMBERPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paired_device_fragment, LAYOUT_PAIREDDEVICEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paired_device_list_item, LAYOUT_PAIREDDEVICELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_list_fragment, LAYOUT_PAYMENTLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_list_item, LAYOUT_PAYMENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poweron_explanation, LAYOUT_POWERONEXPLANATION);
        // progress_layout gets internal id 73 here. This one entry serves both getDataBinder
        // overloads, because both start by looking the resource id up in this table.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_layout, LAYOUT_PROGRESSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qrio_settings_activity, LAYOUT_QRIOSETTINGSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view, LAYOUT_RECYCLERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redirect_processing_activity, LAYOUT_REDIRECTPROCESSINGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rewrite_all_settings_activity, LAYOUT_REWRITEALLSETTINGSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.obdanex_help_fragment, LAYOUT_RIIIVERHELPFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.obdanex_help_list_item, LAYOUT_RIIIVERHELPLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.obdanex_home_fragment, LAYOUT_RIIIVERHOMEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.obdanex_iiidea_list_footer_item, LAYOUT_RIIIVERIIIDEALISTFOOTERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.obdanex_iiidea_list_item, LAYOUT_RIIIVERIIIDEALISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.obdanex_iiidea_setting_fragment, LAYOUT_RIIIVERIIIDEASETTINGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.obdanex_setting_activity, LAYOUT_RIIIVERSETTINGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.obdanex_tutorial_fragment, LAYOUT_RIIIVERTUTORIALFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.obdanex_web_view_fragment, LAYOUT_RIIIVERWEBVIEWFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_settings_fragment, LAYOUT_SCHEDULESETTINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_settings_list_header, LAYOUT_SCHEDULESETTINGSLISTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_settings_list_item, LAYOUT_SCHEDULESETTINGSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secession_suica_confirmation_fragment, LAYOUT_SECESSIONSUICACONFIRMATIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secession_suica_fragment, LAYOUT_SECESSIONSUICAFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_model_fragment, LAYOUT_SELECTMODELFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.silent_time_settings_fragment, LAYOUT_SILENTTIMESETTINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sleep_log_activity, LAYOUT_SLEEPLOGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sleep_preview, LAYOUT_SLEEPPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_alexa_fragment, LAYOUT_STARTALEXAFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_suica_fragment, LAYOUT_STARTSUICAFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_settings, LAYOUT_STATUSSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.steps_log_activity, LAYOUT_STEPSLOGACTIVITY);
        // steps_preview maps to 101, the first id served by the third helper.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.steps_preview, LAYOUT_STEPSPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stress_and_recovery_preview, LAYOUT_STRESSANDRECOVERYPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suica_error_activity, LAYOUT_SUICAERRORACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suica_home_fragment, LAYOUT_SUICAHOMEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suica_info_fragment, LAYOUT_SUICAINFOFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suica_refund_form_fragment, LAYOUT_SUICAREFUNDFORMFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suica_terms_fragment, LAYOUT_SUICATERMSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suica_terms_list_item, LAYOUT_SUICATERMSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_progress_activity, LAYOUT_TASKPROGRESSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_settings, LAYOUT_TOOLSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_up_to_suica_confirmation_fragment, LAYOUT_TOPUPTOSUICACONFIRMATIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_up_to_suica_fragment, LAYOUT_TOPUPTOSUICAFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tutorial_alexa_settings_fragment, LAYOUT_TUTORIALALEXASETTINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tutorial_completed_activity, LAYOUT_TUTORIALCOMPLETEDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tutorial_display_settings_fragment, LAYOUT_TUTORIALDISPLAYSETTINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tutorial_notification_settings_fragment, LAYOUT_TUTORIALNOTIFICATIONSETTINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usage_history_item, LAYOUT_USAGEHISTORYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.version_info_activity, LAYOUT_VERSIONINFOACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vo2max_log_activity, LAYOUT_VO2MAXLOGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vo2max_preview, LAYOUT_VO2MAXPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weather_settings, LAYOUT_WEATHERSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wena_alarm_label_recycler_view_item, LAYOUT_WENAALARMLABELRECYCLERVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wena_date_picker, LAYOUT_WENADATEPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wena_initialize_activity, LAYOUT_WENAINITIALIZEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wena_initialize_check_activity, LAYOUT_WENAINITIALIZECHECKACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wena_order_label_recycler_view_item, LAYOUT_WENAORDERLABELRECYCLERVIEWITEM);
        // This is the 127th put, so every constant from 1 to 127 appears exactly once as a value.
        // A constant missing here would make getDataBinder return null for its layout even though
        // its helper case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wena_spinner, LAYOUT_WENASPINNER);
    }

    /**
     * Finds the binding for a layout inflated to a single root view. The resource id becomes an
     * internal id, the root's tag must be present, and (internalId - 1) / 50 picks the helper.
     * Trace for R.layout.steps_preview: the lookup gives 101, the tag is non-null, and (101 - 1) /
     * 50 = 2 selects internalGetViewDataBinding2. Its case compares the tag with
     * "layout/steps_preview_0", and on a match it returns a new StepsPreviewBindingImpl. A
     * resource id this class does not map returns null without the tag being read.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // get returns 0 for a resource id that is not a key, such as a layout owned by a mapper
        // from collectDependencies or a layout without data binding.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Every stored value lies in 1..127, so a positive result is the membership test; anything
        // else falls to the final return null.
        if(localizedLayoutId > 0) {
            // Reading the tag once here spares each case a call to getTag and lets the null check
            // below run before any dispatch.
            final Object tag = view.getTag();
            // A missing tag stops everything with a RuntimeException. Without this check the cases
            // would still reject it, but with an IllegalArgumentException reporting null as the
            // received tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each helper handles a block of 50 internal layout ids.
            switch((localizedLayoutId - 1) / 50) {
            // Quotient 0 covers ids 1 to 50; for id 47, 46 / 50 = 0.
            case 0: {
                return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                }
            // Quotient 1 covers ids 51 to 100; for id 73, 72 / 50 = 1.
            case 1: {
                return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                }
            // Quotient 2 covers ids 101 to 127; for id 127, 126 / 50 = 2. The switch has no
            // default, so any larger quotient leaves it and ends at return null.
            case 2: {
                return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Null is the answer for any resource id missing from INTERNAL_LAYOUT_ID_LOOKUP. A layout
        // that is mapped but fails its tag check throws instead of reaching this line.
        return null;
    }

    /**
     * Finds the binding for a layout inflated to several root views, and only progress_layout is
     * handled. Any other mapped id, once its first view is found to have a tag, skips the switch
     * and returns null, and an unmapped id returns null at once. The tag is taken from the first
     * view alone.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // The guard comes first because views[0] is read below; a null or empty array would
        // otherwise throw NullPointerException or ArrayIndexOutOfBoundsException. As a result, an
        // empty array returns null even for progress_layout.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload; a result of 0 means the layout is not one of
        // this module's.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected; this method never reads the tags of the other root
            // views. The guard above checks the array, not its elements, so a null first element
            // throws NullPointerException here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only one internal id has a case here, so no block split is needed and the switch
            // runs on the internal id itself.
            switch(localizedLayoutId) {
                case LAYOUT_PROGRESSLAYOUT: {
                // The expected tag is the same literal the single-view case in
                // internalGetViewDataBinding1 uses, so a correctly tagged progress_layout root is
                // accepted by either path.
                if ("layout/progress_layout_0".equals(tag)) {
                    // The whole array goes to the constructor, unlike the single-view path, which
                    // wraps its one view in an array of length 1.
                    return new ProgressLayoutBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for progress_layout is invalid. Received: " + tag);
                }
            }
        }
        // Null results from a null or empty array, an unmapped resource id, or a mapped layout
        // other than progress_layout.
        return null;
    }

    /**
     * Maps a root-view tag back to its R.layout resource id, the reverse of the tag checks in the
     * helpers. The key must be the full tag: "layout/main_activity_0" gives
     * R.layout.main_activity, while "main_activity" or "layout/main_activity" gives 0. Round trip:
     * "layout/progress_layout_0" gives R.layout.progress_layout, which INTERNAL_LAYOUT_ID_LOOKUP
     * turns into 73 and getDataBinder sends to the second helper. A result of 0 means no match, so
     * an unknown tag and a null tag look the same to the caller.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 straight away, so a call with null alone never initialises
        // InnerLayoutIdLookup.
        if (tag == null) {
            return 0;
        }
        // The first read of sKeys initialises InnerLayoutIdLookup and runs its static block, which
        // fills 127 entries; later calls only do the hash lookup. The result is a boxed Integer,
        // null on a miss.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0
        // before any unboxing.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name for a bindable-property id: for example, 19 gives "viewModel" and 0 gives
     * "_all". Ids outside 0..19 give null, because SparseArray.get returns null for a missing key,
     * and this method passes that on without substituting a default.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The first call initialises InnerBrLookup and fills its 20 entries; if this method is
        // never called, that table is never built.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists the mappers of other libraries, whose layouts this class does not map. Every call
     * builds a new list holding new mapper instances, so the caller can keep or change the list
     * without affecting later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 2 matches the two adds below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Both entries are written with fully qualified names because their classes share the
        // simple name DataBinderMapperImpl with this class, so neither could be imported. The
        // androidx base-adapters mapper comes first, since the list keeps the order of the adds.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The second entry is another library's own mapper, built fresh on each call like the
        // first.
        result.add(new com.obdanex.sdk.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the bindable-property names. Because they sit in a nested class, the static block runs
     * on the first access to sKeys from convertBrIdToString, not when the outer class is loaded.
     * Ids 0..19 are consecutive, and the names after "_all" are in alphabetical order.
     */
    private static class InnerBrLookup {
        /**
         * An initial capacity of 20 matches the 20 puts. SparseArray keys are ints, so the id
         * needs no boxing.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(20);

        static {
            // Id 0 belongs to "_all", so the named properties start at 1 and a lookup of 0 never
            // returns null.
            sKeys.put(0, "_all");
            sKeys.put(1, "contact");
            sKeys.put(2, "disposable");
            sKeys.put(3, "filter");
            sKeys.put(4, "icon");
            sKeys.put(5, "iiidea");
            sKeys.put(6, "info");
            sKeys.put(7, "item");
            // Names are stored with their case as written, so 8 returns "itemLabel" exactly; a
            // caller comparing names has to match case.
            sKeys.put(8, "itemLabel");
            sKeys.put(9, "label");
            sKeys.put(10, "phoneNumbers");
            sKeys.put(11, "select");
            sKeys.put(12, "settings");
            sKeys.put(13, "supplement");
            sKeys.put(14, "title");
            sKeys.put(15, "unit");
            sKeys.put(16, "v");
            sKeys.put(17, "value");
            sKeys.put(18, "vc");
            sKeys.put(19, "viewModel");
        }
    }

    /**
     * Holds the tag-to-resource-id map read by getLayoutId. Its keys are the same strings the
     * helper cases compare tags against. Its values are R.layout resource ids, not internal ids,
     * which is why getLayoutId can return them directly. Being a nested class, it delays filling
     * the map until getLayoutId first receives a non-null tag.
     */
    private static class InnerLayoutIdLookup {
        /**
         * 127 is an initial capacity for the 127 puts below, not a limit. HashMap still grows once
         * its load-factor threshold is crossed, so the figure only sizes the first table.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(127);

        static {
            // Each key is "layout/" followed by the file name and "_0", the exact form the helper
            // cases expect. A key written in any other form would make getLayoutId return 0 for a
            // tag that getDataBinder accepts.
            sKeys.put("layout/about_osaifu_link_activity_0", R.layout.about_osaifu_link_activity);
            sKeys.put("layout/account_deletion_fragment_0", R.layout.account_deletion_fragment);
            sKeys.put("layout/account_info_fragment_0", R.layout.account_info_fragment);
            sKeys.put("layout/activity_device_license_0", R.layout.activity_device_license);
            sKeys.put("layout/activity_log_card_item_0", R.layout.activity_log_card_item);
            sKeys.put("layout/activity_log_date_picker_0", R.layout.activity_log_date_picker);
            sKeys.put("layout/activity_settings_fragment_0", R.layout.activity_settings_fragment);
            // The key keeps the digits of the file name before the "_0" suffix, matching the
            // string in the helper case for id 8.
            sKeys.put("layout/activity_stress_and_recovery_log_v3_0", R.layout.activity_stress_and_recovery_log_v3);
            sKeys.put("layout/activity_vibration_setting_0", R.layout.activity_vibration_setting);
            sKeys.put("layout/alarm_detail_fragment_0", R.layout.alarm_detail_fragment);
            sKeys.put("layout/alarm_list_fragment_0", R.layout.alarm_list_fragment);
            sKeys.put("layout/alexa_home_fragment_0", R.layout.alexa_home_fragment);
            sKeys.put("layout/alexa_tutorial1_fragment_0", R.layout.alexa_tutorial1_fragment);
            sKeys.put("layout/alexa_tutorial2_fragment_0", R.layout.alexa_tutorial2_fragment);
            sKeys.put("layout/alexa_tutorial3_fragment_0", R.layout.alexa_tutorial3_fragment);
            sKeys.put("layout/app_usage_activity_0", R.layout.app_usage_activity);
            sKeys.put("layout/behavior_history_0", R.layout.behavior_history);
            sKeys.put("layout/body_energy_preview_0", R.layout.body_energy_preview);
            sKeys.put("layout/camera_and_music_settings_activity_0", R.layout.camera_and_music_settings_activity);
            sKeys.put("layout/charge_explanation_0", R.layout.charge_explanation);
            sKeys.put("layout/contacts_list_item_0", R.layout.contacts_list_item);
            sKeys.put("layout/custom_alert_dialog_0", R.layout.custom_alert_dialog);
            sKeys.put("layout/custom_charts_marker_view_0", R.layout.custom_charts_marker_view);
            sKeys.put("layout/dashboard_fragment_0", R.layout.dashboard_fragment);
            sKeys.put("layout/dashboard_in_dial_0", R.layout.dashboard_in_dial);
            sKeys.put("layout/dashboard_list_settings_activity_0", R.layout.dashboard_list_settings_activity);
            sKeys.put("layout/dashboard_list_settings_fragment_0", R.layout.dashboard_list_settings_fragment);
            sKeys.put("layout/dashboard_list_settings_item_0", R.layout.dashboard_list_settings_item);
            sKeys.put("layout/day_start_time_settings_activity_0", R.layout.day_start_time_settings_activity);
            sKeys.put("layout/device_button_settings_0", R.layout.device_button_settings);
            sKeys.put("layout/disconnected_notification_settings_fragment_0", R.layout.disconnected_notification_settings_fragment);
            sKeys.put("layout/display_setting_0", R.layout.display_setting);
            sKeys.put("layout/edit_suica_info_fragment_0", R.layout.edit_suica_info_fragment);
            sKeys.put("layout/fragment_container_activity_0", R.layout.fragment_container_activity);
            sKeys.put("layout/head_linkage_detail_fragment_0", R.layout.head_linkage_detail_fragment);
            sKeys.put("layout/head_linkage_select_fragment_0", R.layout.head_linkage_select_fragment);
            sKeys.put("layout/head_linkage_setting_activity_0", R.layout.head_linkage_setting_activity);
            sKeys.put("layout/head_linkage_tutorial_fragment_0", R.layout.head_linkage_tutorial_fragment);
            sKeys.put("layout/heart_rate_log_activity_0", R.layout.heart_rate_log_activity);
            sKeys.put("layout/heart_rate_preview_0", R.layout.heart_rate_preview);
            sKeys.put("layout/home_setting_0", R.layout.home_setting);
            sKeys.put("layout/installed_apps_list_item_0", R.layout.installed_apps_list_item);
            // The keys for labeled_list_item_text and its slim variant differ before the "_0"
            // suffix, so the map never confuses them and each returns its own resource id.
            sKeys.put("layout/labeled_list_item_text_0", R.layout.labeled_list_item_text);
            sKeys.put("layout/labeled_list_item_text_slim_0", R.layout.labeled_list_item_text_slim);
            sKeys.put("layout/login_fragment_0", R.layout.login_fragment);
            sKeys.put("layout/login_processing_activity_0", R.layout.login_processing_activity);
            sKeys.put("layout/main_activity_0", R.layout.main_activity);
            sKeys.put("layout/mamorio_settings_activity_0", R.layout.mamorio_settings_activity);
            sKeys.put("layout/mamorio_settings_fragment_0", R.layout.mamorio_settings_fragment);
            sKeys.put("layout/nav_header_main_0", R.layout.nav_header_main);
            sKeys.put("layout/navigation_header_product_model_list_item_0", R.layout.navigation_header_product_model_list_item);
            sKeys.put("layout/night_settings_fragment_0", R.layout.night_settings_fragment);
            sKeys.put("layout/notice_dialog_0", R.layout.notice_dialog);
            sKeys.put("layout/notification_filter_edit_activity_0", R.layout.notification_filter_edit_activity);
            sKeys.put("layout/notification_filter_list_item_0", R.layout.notification_filter_list_item);
            sKeys.put("layout/notification_log_activity_0", R.layout.notification_log_activity);
            sKeys.put("layout/notification_settings_edit_activity_0", R.layout.notification_settings_edit_activity);
            sKeys.put("layout/notification_settings_fragment_0", R.layout.notification_settings_fragment);
            sKeys.put("layout/notification_settings_led_color_dropdown_item_0", R.layout.notification_settings_led_color_dropdown_item);
            sKeys.put("layout/notification_settings_led_color_selected_item_0", R.layout.notification_settings_led_color_selected_item);
            sKeys.put("layout/notification_settings_list_footer_0", R.layout.notification_settings_list_footer);
            sKeys.put("layout/notification_settings_list_header_0", R.layout.notification_settings_list_header);
            sKeys.put("layout/notification_settings_list_item_0", R.layout.notification_settings_list_item);
            sKeys.put("layout/notifications_preview_0", R.layout.notifications_preview);
            sKeys.put("layout/number_input_edit_text_0", R.layout.number_input_edit_text);
            sKeys.put("layout/number_input_edit_text_dialog_edit_text_0", R.layout.number_input_edit_text_dialog_edit_text);
            sKeys.put("layout/number_input_edit_text_dialog_number_picker_0", R.layout.number_input_edit_text_dialog_number_picker);
            sKeys.put("layout/paired_device_fragment_0", R.layout.paired_device_fragment);
            sKeys.put("layout/paired_device_list_item_0", R.layout.paired_device_list_item);
            sKeys.put("layout/payment_list_fragment_0", R.layout.payment_list_fragment);
            sKeys.put("layout/payment_list_item_0", R.layout.payment_list_item);
            sKeys.put("layout/poweron_explanation_0", R.layout.poweron_explanation);
            // progress_layout's tag maps to the same resource id whichever getDataBinder overload
            // later binds the view.
            sKeys.put("layout/progress_layout_0", R.layout.progress_layout);
            sKeys.put("layout/qrio_settings_activity_0", R.layout.qrio_settings_activity);
            sKeys.put("layout/recycler_view_0", R.layout.recycler_view);
            sKeys.put("layout/redirect_processing_activity_0", R.layout.redirect_processing_activity);
            sKeys.put("layout/rewrite_all_settings_activity_0", R.layout.rewrite_all_settings_activity);
            sKeys.put("layout/obdanex_help_fragment_0", R.layout.obdanex_help_fragment);
            sKeys.put("layout/obdanex_help_list_item_0", R.layout.obdanex_help_list_item);
            sKeys.put("layout/obdanex_home_fragment_0", R.layout.obdanex_home_fragment);
            sKeys.put("layout/obdanex_iiidea_list_footer_item_0", R.layout.obdanex_iiidea_list_footer_item);
            sKeys.put("layout/obdanex_iiidea_list_item_0", R.layout.obdanex_iiidea_list_item);
            sKeys.put("layout/obdanex_iiidea_setting_fragment_0", R.layout.obdanex_iiidea_setting_fragment);
            sKeys.put("layout/obdanex_setting_activity_0", R.layout.obdanex_setting_activity);
            sKeys.put("layout/obdanex_tutorial_fragment_0", R.layout.obdanex_tutorial_fragment);
            sKeys.put("layout/obdanex_web_view_fragment_0", R.layout.obdanex_web_view_fragment);
            sKeys.put("layout/schedule_settings_fragment_0", R.layout.schedule_settings_fragment);
            sKeys.put("layout/schedule_settings_list_header_0", R.layout.schedule_settings_list_header);
            sKeys.put("layout/schedule_settings_list_item_0", R.layout.schedule_settings_list_item);
            sKeys.put("layout/secession_suica_confirmation_fragment_0", R.layout.secession_suica_confirmation_fragment);
            sKeys.put("layout/secession_suica_fragment_0", R.layout.secession_suica_fragment);
            sKeys.put("layout/select_model_fragment_0", R.layout.select_model_fragment);
            sKeys.put("layout/settings_activity_0", R.layout.settings_activity);
            sKeys.put("layout/silent_time_settings_fragment_0", R.layout.silent_time_settings_fragment);
            sKeys.put("layout/sleep_log_activity_0", R.layout.sleep_log_activity);
            sKeys.put("layout/sleep_preview_0", R.layout.sleep_preview);
            sKeys.put("layout/start_alexa_fragment_0", R.layout.start_alexa_fragment);
            sKeys.put("layout/start_suica_fragment_0", R.layout.start_suica_fragment);
            sKeys.put("layout/status_settings_0", R.layout.status_settings);
            sKeys.put("layout/steps_log_activity_0", R.layout.steps_log_activity);
            sKeys.put("layout/steps_preview_0", R.layout.steps_preview);
            sKeys.put("layout/stress_and_recovery_preview_0", R.layout.stress_and_recovery_preview);
            sKeys.put("layout/suica_error_activity_0", R.layout.suica_error_activity);
            sKeys.put("layout/suica_home_fragment_0", R.layout.suica_home_fragment);
            sKeys.put("layout/suica_info_fragment_0", R.layout.suica_info_fragment);
            sKeys.put("layout/suica_refund_form_fragment_0", R.layout.suica_refund_form_fragment);
            sKeys.put("layout/suica_terms_fragment_0", R.layout.suica_terms_fragment);
            sKeys.put("layout/suica_terms_list_item_0", R.layout.suica_terms_list_item);
            sKeys.put("layout/task_progress_activity_0", R.layout.task_progress_activity);
            sKeys.put("layout/tool_settings_0", R.layout.tool_settings);
            sKeys.put("layout/top_up_to_suica_confirmation_fragment_0", R.layout.top_up_to_suica_confirmation_fragment);
            sKeys.put("layout/top_up_to_suica_fragment_0", R.layout.top_up_to_suica_fragment);
            sKeys.put("layout/tutorial_alexa_settings_fragment_0", R.layout.tutorial_alexa_settings_fragment);
            sKeys.put("layout/tutorial_completed_activity_0", R.layout.tutorial_completed_activity);
            sKeys.put("layout/tutorial_display_settings_fragment_0", R.layout.tutorial_display_settings_fragment);
            sKeys.put("layout/tutorial_notification_settings_fragment_0", R.layout.tutorial_notification_settings_fragment);
            sKeys.put("layout/usage_history_item_0", R.layout.usage_history_item);
            sKeys.put("layout/version_info_activity_0", R.layout.version_info_activity);
            sKeys.put("layout/vo2max_log_activity_0", R.layout.vo2max_log_activity);
            sKeys.put("layout/vo2max_preview_0", R.layout.vo2max_preview);
            sKeys.put("layout/weather_settings_0", R.layout.weather_settings);
            sKeys.put("layout/wena_alarm_label_recycler_view_item_0", R.layout.wena_alarm_label_recycler_view_item);
            sKeys.put("layout/wena_date_picker_0", R.layout.wena_date_picker);
            sKeys.put("layout/wena_initialize_activity_0", R.layout.wena_initialize_activity);
            sKeys.put("layout/wena_initialize_check_activity_0", R.layout.wena_initialize_check_activity);
            sKeys.put("layout/wena_order_label_recycler_view_item_0", R.layout.wena_order_label_recycler_view_item);
            // This is the 127th entry: every layout with a LAYOUT_ constant has one key here, so
            // each tag a helper accepts also resolves through getLayoutId.
            sKeys.put("layout/wena_spinner_0", R.layout.wena_spinner);
        }
    }
}

/*
 * Builds the entries of the settings and help menus as labelled items whose click handlers open a
 * screen or an external page. A caller passes a Type and an Activity to getItems and gets back a
 * fresh list of Item objects with their names already resolved to strings. The Type's own title
 * supplies the section heading. Every list is assembled through ItemCreator, whose overloads
 * reduce a string resource, an activity class, a prepared Intent or a lambda to one Item
 * constructor. Nothing is cached, so each call re-reads resources and re-checks the help-list
 * condition.
 */
package sony.wena.models.viewrepository

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import jp.co.draratro.wena.R
import kotlin.reflect.KClass
import sony.wena.controller.activities.setting.AppColorThemeSettingActivity
import sony.wena.controller.activities.setting.DeviceLicenseActivity
import sony.wena.controller.activities.setting.UploadDataSettingActivity
import sony.wena.controller.activities.setting.VibrationSettingActivity
import sony.wena.controller.activities.setting.headlinkage.HeadLinkageSettingActivity
import sony.wena.models.repository.api.account.AccountApi
import sony.wena.models.util.TimestampUtil
import sony.wena.models.wenawebsite.SupportWebsite
import sony.wena.ui.help.version.VersionInfoActivity
import sony.wena.ui.settings.account.AccountSettingsActivity
import sony.wena.ui.settings.activity.ActivitySettingsActivity
import sony.wena.ui.settings.alexa.AlexaSettingsActivity
import sony.wena.ui.settings.cameraandmusic.CameraAndMusicSettingsActivity
import sony.wena.ui.settings.daystarttime.DayStartTimeSettingsActivity
import sony.wena.ui.settings.devicebutton.DeviceButtonSettingsActivity
import sony.wena.ui.settings.disconnectednotification.DisconnectedNotificationSettingsActivity
import sony.wena.ui.settings.display.DisplaySettingActivity
import sony.wena.ui.settings.mamorio.MamorioSettingsActivity
import sony.wena.ui.settings.night.NightSettingsActivity
import sony.wena.ui.settings.notification.NotificationSettingsActivity
import sony.wena.ui.settings.qrio.QrioSettingsActivity
import sony.wena.ui.settings.rewrite.RewriteAllSettingsActivity
import sony.wena.ui.settings.obdanex.ObdanexSettingActivity
import sony.wena.ui.settings.schedule.ScheduleSettingsActivity
import sony.wena.ui.settings.usage.AppUsageActivity
import sony.wena.ui.settings.weather.WeatherSettingsActivity
import sony.wena.util.openCustomTab

object SettingList {
    /**
     * Each constant stores a string resource id for its section heading. getTitle resolves it
     * against the given Context on every call, so the text follows that Context's current
     * configuration.
     */
    enum class Type(@StringRes val title: Int) {
        APP_SETTING(R.string.navigationAppSettings),
        DEVICE_SETTING(R.string.navigationDeviceSettings),
        HELP(R.string.navigationHelp);

        fun getTitle(context: Context): String {
            return context.getString(title)
        }
    }

    /**
     * iconRes defaults to 0 when no icon is given, and only the external-page help entries set
     * one. The click action is private, so callers can run it only through the onClick method,
     * passing the Context to launch from.
     */
    class Item(val itemName: String, @DrawableRes val iconRes: Int = 0, private val onClick: (Context) -> Unit) {
        fun onClick(context: Context) {
            onClick.invoke(context)
        }
    }

    /**
     * JvmStatic lets Java callers call getItems without going through INSTANCE. The when is
     * exhaustive over Type, so a new constant will not compile until it gets a branch here.
     */
    @JvmStatic
    fun getItems(activity: Activity, type: Type): List<Item> {
        return when (type) {
            Type.APP_SETTING -> getAppSettingItems(activity)
            Type.DEVICE_SETTING -> getDeviceSettingItems(activity)
            Type.HELP -> getHelpItems(activity)
        }
    }

    /**
     * The account entry calls its Intent factory inside the lambda, so a new Intent is built on
     * each click. The other entries launch by class and so get the single-top flag.
     */
    private fun getAppSettingItems(context: Context) = with(ItemCreator(context)) {
        listOf(
            item(R.string.accountSettingsTitle, onClick = {
                it.startActivity(AccountSettingsActivity.intent())
            }),
            item(R.string.appThemeSettingsTitle, AppColorThemeSettingActivity::class),
            item(R.string.dayStartTimeSettingsTitle, DayStartTimeSettingsActivity::class),
            item(R.string.appUsageTitle, AppUsageActivity::class),
            item(R.string.upload_data_setting, UploadDataSettingActivity::class)
        )
    }

    /**
     * List order is display order. The two entries given an intent() result reuse that one Intent
     * object on every click and get no single-top flag. The class-based entries build a new Intent
     * per click with the flag added.
     */
    private fun getDeviceSettingItems(context: Context) = with(ItemCreator(context)) {
        listOf(
            item(R.string.activitySettingsTitle, ActivitySettingsActivity::class),
            item(R.string.notificationSettingsTitle, NotificationSettingsActivity.intent()),
            item(R.string.vibrationSettingsTitle, VibrationSettingActivity::class),
            item(R.string.displaySettingsTitle, DisplaySettingActivity::class),
            item(R.string.deviceButtonSettingsTitle, DeviceButtonSettingsActivity::class),
            item(R.string.nightSettingsTitle, NightSettingsActivity::class),
            item(R.string.disconnectedSettingsTitle, DisconnectedNotificationSettingsActivity::class),
            item(R.string.scheduleSettingsTitle, ScheduleSettingsActivity::class),
            item(R.string.weatherSettingsTitle, WeatherSettingsActivity::class),
            item(R.string.cameraAndMusicSettingsTitle, CameraAndMusicSettingsActivity::class),
            item(R.string.mamorioSettingsTitle, MamorioSettingsActivity::class),
            item(R.string.alexaSettingsTitle, AlexaSettingsActivity.intent()),
            item(R.string.obdanexSettingsTitle, ObdanexSettingActivity::class),
            item(R.string.qrioSettingsTitle, QrioSettingsActivity::class),
            item(R.string.headSettingsTitle, HeadLinkageSettingActivity::class),
            item(R.string.rewriteAllSettingsTitle, RewriteAllSettingsActivity::class)
        )
    }

    private fun getHelpItems(context: Context) = with(ItemCreator(context)) {
        // The web entries share the external-link icon and open through openCustomTab on the
        // clicking Context. The support address is computed from that Context at click time, while
        // the others are fixed.
        val helpGuide = item(R.string.helpGuide, R.drawable.ic_external_link) {
            val url = Uri.parse("https://watch.example/supports/helpguide.html")
            openCustomTab(it, url)
        }
        val support = item(R.string.helpSupport, R.drawable.ic_external_link) {
            val url = Uri.parse(SupportWebsite.createUri(it))
            openCustomTab(it, url)
        }
        val terms = item(R.string.helpTerms, R.drawable.ic_external_link) {
            val url = Uri.parse("https://watch.example/supports/watch_app/tos.html")
            openCustomTab(it, url)
        }
        val privacyPolicy = item(R.string.helpPrivacyPolicy, R.drawable.ic_external_link) {
            val url = Uri.parse("https://watch.example/supports/watch_app/pp.html")
            openCustomTab(it, url)
        }
        val versionInfo = item(R.string.helpVersionInfo, VersionInfoActivity.intent())
        // The license screen's title is set through a static setter before the Intent is started,
        // so the screen being opened picks it up.
        val ossLicense = item(R.string.helpOssLicenseInfo, onClick = {
            OssLicensesMenuActivity.setActivityTitle(it.getString(R.string.helpOssLicenseInfo))
            val intent = Intent(it, OssLicensesMenuActivity::class.java)
            it.startActivity(intent)
        })
        val deviceLicense = item(R.string.helpDeviceLicenseInfo, DeviceLicenseActivity::class)
        // While TimestampUtil reports the login termination phase, the profile-editing entry is
        // left off; otherwise it is appended last. Because getEditUriIntent sits only in the else
        // branch, it is never called during that phase.
        if (TimestampUtil.isInLoginTerminationPhase()) {
            listOf(helpGuide, support, terms, privacyPolicy, versionInfo, ossLicense, deviceLicense)
        } else {
            listOf(
                helpGuide, support, terms, privacyPolicy, versionInfo, ossLicense, deviceLicense,
                item(R.string.helpEditProfile, AccountApi.editUriIntent)
            )
        }
    }

    /**
     * The stored Context resolves string resources while the list is built. The click lambdas
     * build and start Intents with their own Context argument, but customIntent is handed this
     * stored one instead.
     */
    private class ItemCreator(val context: Context) {
        fun <T: Activity> item(
            @StringRes name: Int,
            activity: KClass<T>,
            customIntent: (intent: Intent, context: Context) -> Unit = addSingleTopFlag
        ): Item = item(context.getString(name), activity, customIntent)

        /**
         * A new Intent for the activity class is built on each click, and customIntent may change
         * it before it starts. The default adds FLAG_ACTIVITY_SINGLE_TOP, so a tap while that
         * screen is already on top does not stack a second copy.
         */
        fun <T: Activity> item(
            name: String,
            activity: KClass<T>,
            customIntent: (intent: Intent, context: Context) -> Unit = addSingleTopFlag
        ): Item = item(name, onClick = {
            val intent = Intent(it, activity.java)
            customIntent(intent, context)
            it.startActivity(intent)
        })

        fun item(@StringRes name: Int, activityIntent: Intent): Item = item(context.getString(name), activityIntent)

        /**
         * The given Intent is captured once and started unchanged on every click.
         */
        fun item(name: String, activityIntent: Intent): Item = item(name, onClick = {
            it.startActivity(activityIntent)
        })

        fun item(@StringRes name: Int, @DrawableRes iconRes: Int = 0, onClick: (Context) -> Unit): Item =
            item(context.getString(name), iconRes, onClick)

        fun item(name: String, @DrawableRes iconRes: Int = 0, onClick: (Context) -> Unit): Item = Item(name, iconRes, onClick)

        /**
         * This is declared after the methods that use it as a default, but defaults are evaluated
         * only at call time, after construction has set this property. Its Context argument is
         * ignored.
         */
        private val addSingleTopFlag: (intent: Intent, context: Context) -> Unit = { intent, _ ->
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }
}

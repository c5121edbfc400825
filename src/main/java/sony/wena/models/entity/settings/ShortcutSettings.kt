/*
 * Holds an ordered list of at most five shortcut menu items, each an enum entry that carries a
 * string-resource label, a factory for the Intent that opens its settings screen, and a
 * per-product-model support check. The list is never changed in place: add and remove return
 * copies, and the init check runs on every copy, so going past MAX_SIZE throws. Parceling writes
 * the count and then each item's enum name, and CREATOR reads them back in that order and rebuilds
 * through the constructor, so the limit is checked again. JSON conversion goes through a Moshi
 * adapter built from defaultMoshi.
 */
package sony.wena.models.entity.settings

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonAdapter
import jp.co.draratro.wena.R
import sony.wena.controller.activities.setting.VibrationSettingActivity
import sony.wena.models.entity.device.ProductModel
import sony.wena.ui.settings.activity.ActivitySettingsActivity
import sony.wena.ui.settings.alexa.AlexaSettingsActivity
import sony.wena.ui.settings.daystarttime.DayStartTimeSettingsActivity
import sony.wena.ui.settings.devicebutton.DeviceButtonSettingsActivity
import sony.wena.ui.settings.disconnectednotification.DisconnectedNotificationSettingsActivity
import sony.wena.ui.settings.display.DisplaySettingActivity
import sony.wena.ui.settings.night.NightSettingsActivity
import sony.wena.ui.settings.notification.NotificationSettingsActivity
import sony.wena.ui.settings.payment.suica.SuicaActivity
import sony.wena.ui.settings.rewrite.RewriteAllSettingsActivity
import sony.wena.ui.settings.obdanex.ObdanexSettingActivity
import sony.wena.ui.settings.schedule.ScheduleSettingsActivity
import sony.wena.ui.settings.weather.WeatherSettingsActivity
import sony.wena.util.extension.getIntent
import sony.wena.util.json.defaultMoshi
import kotlin.reflect.KClass

data class ShortcutSettings(
        val menu: List<Item> = emptyList()
) : Parcelable {

    init {
        // Throws IllegalArgumentException with the list's text as its message, so adding a sixth
        // item to a five-item menu fails inside copy; duplicate items are not rejected.
        require(menu.size <= MAX_SIZE) { menu.toString() }
    }

    /**
     * The constructor parameters are private, so callers reach them only through getLabel, intent
     * and isSupported.
     */
    enum class Item(
            private val nameResId: Int,
            private val intentFactory: () -> Intent,
            private val isSupported: (ProductModel) -> Boolean = { true}
    ) {
        // Entries given a KClass go through the secondary constructor, and the others call their
        // screen's own intent() factory. No entry passes a support check, so every entry is
        // supported for every model. Enum names are what gets parceled, so renaming an entry
        // breaks reading older parcels.
        DAY_START_TIME_SETTINGS(R.string.dayStartTimeSettingsTitle, DayStartTimeSettingsActivity::class),
        ACTIVITY_SETTINGS(R.string.activitySettingsTitle, ActivitySettingsActivity::class),
        NOTIFICATION_SETTINGS(R.string.notificationSettingsTitle, { NotificationSettingsActivity.intent() }),
        VIBRATION_SETTINGS(R.string.vibrationSettingsTitle, VibrationSettingActivity::class),
        DISPLAY_SETTINGS(R.string.displaySettingsTitle, DisplaySettingActivity::class),
        DEVICE_BUTTON_SETTINGS(R.string.deviceButtonSettingsTitle, DeviceButtonSettingsActivity::class),
        NIGHT_SETTINGS(R.string.nightSettingsTitle, NightSettingsActivity::class),
        DISCONNECT_SETTINGS(R.string.disconnectedSettingsTitle, DisconnectedNotificationSettingsActivity::class),
        SCHEDULE_SETTINGS(R.string.scheduleSettingsTitle, ScheduleSettingsActivity::class),
        WEATHER_SETTINGS(R.string.weatherSettingsTitle, WeatherSettingsActivity::class),
        ALEXA_SETTINGS(R.string.alexaSettingsTitle, { AlexaSettingsActivity.intent() }),
        OBDANEX_SETTINGS(R.string.obdanexSettingsTitle, ObdanexSettingActivity::class),
        SUICA_SETTINGS(R.string.suicaTitle, SuicaActivity::class),
        REWRITE_ALL_SETTINGS(R.string.rewriteAllSettingsTitle, RewriteAllSettingsActivity::class);

        // Wraps getIntent(kc) in a lambda, so the Intent is built each time it is asked for, not
        // when the enum is initialised.
        constructor(nameResId: Int, kc: KClass<*>, isSupported: (ProductModel) -> Boolean = {true}) : this(nameResId, { getIntent(kc) }, isSupported)

        fun getLabel(context: Context) = context.getString(nameResId)

        // Runs the factory on every read, so each access returns a new Intent.
        val intent get() = intentFactory()

        // Delegates to the private lambda property of the same name.
        fun isSupported(productModel: ProductModel): Boolean = isSupported.invoke(productModel)
    }

    /**
     * Appends at the end and throws through init if the menu already holds MAX_SIZE items.
     */
    fun add(item: Item) = copy(menu = menu + item)

    /**
     * Removes from a mutable copy, leaving this instance untouched; an index outside 0 until
     * menu.size throws IndexOutOfBoundsException.
     */
    fun remove(index: Int) = copy(menu = menu.toMutableList().also { it.removeAt(index) })

    override fun describeContents(): Int = 0

    /**
     * The write order (count, then names) must match createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(menu.size)
        menu.forEach { writeString(it.name) }
    }
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShortcutSettings> {
            override fun createFromParcel(parcel: Parcel): ShortcutSettings = parcel.run {
                val size = readInt()
                val menu = mutableListOf<Item>().also {
                    for(i in 0 until size) {
                        // Throws NullPointerException on a null string and
                        // IllegalArgumentException if the name is no longer an entry.
                        it += Item.valueOf(readString()!!)
                    }
                }
                // Goes through the constructor, so a parcel holding more than MAX_SIZE names fails
                // the init check.
                ShortcutSettings(menu)
            }

            override fun newArray(size: Int): Array<ShortcutSettings?> = arrayOfNulls(size)
        }

        val JSON_ADAPTER: JsonAdapter<ShortcutSettings> = defaultMoshi.adapter(ShortcutSettings::class.java)

        /**
         * Keeps declaration order, so the result lists entries as they are declared in Item.
         */
        fun getSupportedFor(productModel: ProductModel): List<Item> = Item.values().filter { it.isSupported(productModel) }

        const val MAX_SIZE = 5
    }
}

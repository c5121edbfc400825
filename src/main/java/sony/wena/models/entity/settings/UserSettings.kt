/*
 * Top-level user settings holding the device settings for one product model, the Android-side
 * settings, optional iOS settings and a schema version. fromJson returns defaults for a null or
 * empty string or for JSON without a version key; otherwise migrate checks the version and a Moshi
 * adapter, extended with custom adapters for several types, decodes the text. toJson uses the same
 * adapter, so its output carries the version and reads back. Parceling writes the parts in a fixed
 * order with an int flag before the nullable iOS part, and CREATOR reads them in that same order.
 */
package sony.wena.models.entity.settings

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.json.JSONObject
import sony.wena.models.entity.Gender
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.notification.NotificationSettingsItem
import sony.wena.models.entity.device.v3.displaysetting.DisplayFontSize
import sony.wena.models.entity.device.v3.displaysetting.DisplayLanguage
import sony.wena.models.entity.device.v3.displaysetting.DisplayOrientation
import sony.wena.models.usecase.exception.WenaServiceException
import sony.wena.util.json.buildDefault
import java.lang.reflect.Type
import kotlinx.parcelize.parcelableCreator

data class UserSettings(

        @Json(name = "WNW-21A")
        val wnw21a: SettingsV3 = SettingsV3.createDefault(ProductModel.WNW_21A),
        val settingsAndroid: SettingsAndroid = SettingsAndroid(),
        val settingsIos: SettingsIos? = null,
        val version: Int = UserSettings.VERSION
) : Parcelable {

    companion object {
        const val VERSION = 1

        @JvmField
        val CREATOR: Parcelable.Creator<UserSettings> =
                object : Parcelable.Creator<UserSettings> {
                    // Named arguments are evaluated in order, so the reads run as writeToParcel
                    // wrote them: V3, Android, the flag int, iOS only when the flag is nonzero,
                    // then version.
                    override fun createFromParcel(parcel: Parcel): UserSettings = UserSettings(
                            wnw21a = parcelableCreator<SettingsV3>().createFromParcel(parcel),
                            settingsAndroid = parcelableCreator<SettingsAndroid>().createFromParcel(parcel),
                            settingsIos = if (parcel.readInt() == 0) null else parcelableCreator<SettingsIos>().createFromParcel(parcel),
                            version = parcel.readInt()
                    )

                    override fun newArray(size: Int): Array<UserSettings?> {
                        return arrayOfNulls(size)
                    }
                }

        /**
         * Built once and shared by fromJson and toJson; the two factories are added to the builder
         * before buildDefault.
         */
        private val adapter = Moshi.Builder()
                .add(NotificationSettingsItem.jsonAdapterFactory)
                .add(JsonAdapterFactory())
                .buildDefault()
                .adapter(UserSettings::class.java)

        fun fromJson(jsonString: String?): UserSettings {
            // A null or empty string yields defaults without parsing; blank or malformed text
            // reaches JSONObject, which throws JSONException.
            val firstJson = jsonString?.takeUnless { it == "" } ?: return UserSettings()
            val json = JSONObject(firstJson)
            return when {
                // Without a version key every other field is dropped and defaults are returned.
                !json.has(Key.VERSION) -> UserSettings()
                else -> {
                    val migrated = migrate(json)
                    // The migrated object is turned back into text because the adapter reads a
                    // string.
                    adapter.fromJson(migrated.toString())!!
                }
            }
        }

        private fun migrate(json: JSONObject): JSONObject {
            // getInt throws JSONException when the value cannot be read as an int.
            return when (val version = json.getInt(Key.VERSION)) {
                1 -> json
                else -> when {
                    // For example, version 2 throws AppUpdateRequired, while 0 or a negative value
                    // falls through and is returned unchanged.
                    version > 1 -> throw WenaServiceException.AppUpdateRequired("Unknown version:$version")
                    else -> json
                }
            }
        }
    }

    private object Key {
        const val VERSION = "version"
    }

    fun toJson(): String {
        return adapter.toJson(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        wnw21a.writeToParcel(dest, flags)
        settingsAndroid.writeToParcel(dest, flags)
        // Writes 1 before the iOS part or 0 in its place; CREATOR depends on this flag.
        settingsIos.let { ios ->
            if (ios == null) {
                writeInt(0)
            } else {
                writeInt(1)
                ios.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(version)
        // Makes Unit the value of the run block and so the return type of writeToParcel.
        Unit
    }

    /**
     * Returns null for any other type so Moshi moves on to its other adapters; annotations are
     * ignored, so these adapters apply whatever the annotations are.
     */
    private class JsonAdapterFactory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
            return when (type) {
                Gender::class.java -> Gender.JsonAdapter()
                DisplayFontSize::class.java -> DisplayFontSize.JsonAdapter()
                DisplayOrientation::class.java -> DisplayOrientation.JsonAdapter()
                DisplayLanguage::class.java -> DisplayLanguage.JsonAdapter()
                SettingsIos::class.java -> SettingsIos.JsonAdapter()
                else -> null
            }
        }
    }
}

/*
 * Models a nested configuration document, serializes it to JSON with Moshi and writes it into the
 * app's files directory. Builder creates an AvsConfig and points every database path at the app's
 * database directory and the CA bundle path at the files directory. It then applies the device and
 * locale settings. install first copies the bundled cacert.pem asset to caInfo and then writes the
 * JSON, so both files exist before anything reads the config. Files, locales and time zones are
 * written through the custom adapters as path strings, language tags and zone IDs.
 */
package alexa.avs

import android.content.Context
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import okio.buffer
import okio.sink
import okio.source

/**
 * Each property becomes one top-level JSON object keyed by the property name, with the nested
 * section's fields inside it.
 */
data class AvsConfig(
    var deviceInfo: DeviceInfo = DeviceInfo(),
    var deviceSettings: DeviceSettings = DeviceSettings(),
    var gstreamerMediaPlayer: GstreamerMediaPlayer = GstreamerMediaPlayer(),
    var cblAuthDelegate: CblAuthDelegate = CblAuthDelegate(),
    var capabilitiesDelegate: CapabilitiesDelegate = CapabilitiesDelegate(),
    var miscDatabase: MiscDatabase = MiscDatabase(),
    var alertsCapabilityAgent: AlertsCapabilityAgent = AlertsCapabilityAgent(),
    var bluetooth: Bluetooth = Bluetooth(),
    var certifiedSender: CertifiedSender = CertifiedSender(),
    var notifications: Notifications = Notifications(),
    var externalMediaPlayer: ExternalMediaPlayer = ExternalMediaPlayer(),
    var sampleApp: SampleApp = SampleApp(),
    var libcurlUtils: CurlUtils = CurlUtils()
) {
    /**
     * Set the directory to be used for database files.
     */
    fun setDatabaseDir(dir: File) {
        // Each section that uses a database gets a distinct file name under dir, so no two
        // sections share a store.
        deviceSettings.databaseFilePath = File(dir, "deviceSettings.db")
        cblAuthDelegate.databaseFilePath = File(dir, "cblAuthDelegate.db")
        capabilitiesDelegate.databaseFilePath = File(dir, "capabilitiesDelegate.db")
        miscDatabase.databaseFilePath = File(dir, "miscDatabase.db")
        alertsCapabilityAgent.databaseFilePath = File(dir, "alerts.db")
        bluetooth.databaseFilePath = File(dir, "bluetooth.db")
        certifiedSender.databaseFilePath = File(dir, "certifiedsender.db")
        notifications.databaseFilePath = File(dir, "notifications.db")
    }

    /**
     * Convert this to JSON.
     */
    fun toJson(): String = adapter.toJson(this)

    /**
     * Write config to the app's files directory and return the installed file.
     */
    fun install(context: Context): File {
        // Runs before the JSON is written, so an IOException from the asset copy aborts install
        // before the config file is created.
        installCert(context)
        val json = toJson()
        val file = File(context.filesDir, configFileName)
        // use closes the sink even if writing throws, and sink() opens without append, so an
        // existing config file is replaced.
        file.sink().buffer().use { it.writeUtf8(json) }
        return file
    }

    @Throws(IOException::class)
    private fun installCert(context: Context): File? {
        // When caInfo is null nothing is copied and null is returned; otherwise the asset is
        // written over caInfo and apply returns that same File.
        return libcurlUtils.caInfo?.apply {
            val stream = context.assets.open("cacert.pem")
            stream.source().use { source ->
                sink().buffer().use {
                    it.writeAll(source)
                }
            }
        }
    }

    data class DeviceInfo(
        var deviceSerialNumber: String? = null,
        var clientId: String? = null,
        var productId: String? = null,
        var manufacturerName: String = MANUFACTURER_NAME,
        var description: String = DESCRIPTION
    )

    data class DeviceSettings(
        var databaseFilePath: File? = null,
        var locales: List<Locale> = listOf(),
        var defaultLocale: Locale = Locale.getDefault(),
        var localeCombinations: List<List<Locale>> = listOf(),
        var defaultTimezone: TimeZone = TimeZone.getDefault()
    )

    data class GstreamerMediaPlayer(
        var audioSink: String = "autoaudiosink"
    )

    data class CblAuthDelegate(
        var databaseFilePath: File? = null
    )

    data class CapabilitiesDelegate(
        var databaseFilePath: File? = null
    )

    data class MiscDatabase(
        var databaseFilePath: File? = null
    )

    data class AlertsCapabilityAgent(
        var databaseFilePath: File? = null
    )

    data class Bluetooth(
        var databaseFilePath: File? = null
    )

    data class CertifiedSender(
        var databaseFilePath: File? = null
    )

    data class Notifications(
        var databaseFilePath: File? = null
    )

    data class ExternalMediaPlayer(
        var agentString: String = "CQCAFYNYDC"
    )

    data class SampleApp(
        var displayCardsSupported: Boolean = true
    )

    data class CurlUtils(
        @Json(name = "CURLOPT_CAINFO") var caInfo: File? = null
    )

    class FileJsonAdapter : JsonAdapter<File>() {
        override fun fromJson(reader: JsonReader): File = File(reader.nextString())

        override fun toJson(writer: JsonWriter, value: File?) {
            // A null File is written as a JSON null, and any other File is written as its path
            // string.
            writer.value(value?.path)
        }
    }

    class LocaleJsonAdapter : JsonAdapter<Locale>() {
        override fun fromJson(reader: JsonReader): Locale = throw NotImplementedError()

        override fun toJson(writer: JsonWriter, value: Locale?) {
            // For example, Locale("en", "US") is written as "en-US".
            writer.value(value?.toLanguageTag())
        }
    }

    class TimeZoneJsonAdapter : JsonAdapter<TimeZone>() {
        override fun fromJson(reader: JsonReader): TimeZone = throw NotImplementedError()

        override fun toJson(writer: JsonWriter, value: TimeZone?) {
            // Writes the zone identifier, for example "Europe/Berlin", rather than any offset.
            writer.value(value?.id)
        }
    }

    // Builds a config with database and certificate paths under the app's directories.
    class Builder(private val context: Context) {
        /**
         * build returns this same instance rather than a copy, so setters called after build still
         * change the returned config.
         */
        val config = AvsConfig()

        init {
            // Assume databases dir for default
            config.setDatabaseDir(context.getDatabasePath("placeholder").parentFile!!)
            // Cert path too
            config.libcurlUtils.caInfo = File(context.filesDir, "cacert.pem")
        }

        fun setClientId(clientId: String): Builder {
            config.deviceInfo.clientId = clientId
            return this
        }

        fun setProductId(productId: String): Builder {
            config.deviceInfo.productId = productId
            return this
        }

        fun setDeviceSerialNumber(serialNumber: String): Builder {
            config.deviceInfo.deviceSerialNumber = serialNumber
            return this
        }

        fun setSupportedLocales(vararg locales: Locale) = setSupportedLocales(locales.asList())

        fun setSupportedLocales(locales: List<Locale>): Builder {
            config.deviceSettings.locales = locales
            // Makes the first locale the default and overrides any earlier setDefaultLocale call;
            // the list must hold at least one locale because index 0 is read. Calling
            // setDefaultLocale afterwards changes the default again.
            setDefaultLocale(locales[0])
            return this
        }

        fun setDefaultLocale(locale: Locale): Builder {
            config.deviceSettings.defaultLocale = locale
            return this
        }

        fun setDefaultTimeZone(timezone: TimeZone): Builder {
            config.deviceSettings.defaultTimezone = timezone
            return this
        }

        fun build() = config
    }

    companion object {
        private const val MANUFACTURER_NAME = "Test Manufacturer"
        private const val DESCRIPTION = "Test Device"
        private const val configFileName = "AlexaClientSDKConfig.json"

        /**
         * The custom factory is added before KotlinJsonAdapterFactory, so File, Locale and
         * TimeZone always resolve to the adapters above. For any other type it returns null, which
         * lets Moshi fall through to the later factories, including reflection for the data
         * classes.
         */
        private val adapter: JsonAdapter<AvsConfig> = Moshi.Builder()
            .add(JsonAdapter.Factory { type, _, _ ->
                when (type) {
                    File::class.java -> FileJsonAdapter()
                    Locale::class.java -> LocaleJsonAdapter()
                    TimeZone::class.java -> TimeZoneJsonAdapter()
                    else -> null
                }
            })
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(AvsConfig::class.java)
    }
}

/*
 * Process-wide singleton that builds and exposes the app's repositories from the App when init
 * runs. The wallet is the exception and is created fresh on every read. The singleton also keeps
 * one DeviceRepository per Bluetooth device and marks them all disconnected whenever the Bluetooth
 * status turns false. init must run before instance is read, or the lateinit field throws.
 */
package sony.wena.models.repository

import android.bluetooth.BluetoothDevice
import obdanex.models.repository.ObdanexRepository
import sony.wena.App
import sony.wena.models.entity.device.BluetoothDeviceInfo
import sony.wena.models.repository.activitylog.ActivityLogRepository
import sony.wena.models.repository.alexa.AlexaRepository
import sony.wena.models.repository.api.account.AccountRepository
import sony.wena.models.repository.api.mamorio.MamorioRepository
import sony.wena.models.repository.api.weather.WeatherRepository
import sony.wena.models.repository.assets.Assets
import sony.wena.models.repository.bluetooth.BluetoothRepository
import sony.wena.models.repository.bluetooth.ConnectionState
import sony.wena.models.repository.calendar.CalendarRepository
import sony.wena.models.repository.contacts.ContactRepository
import sony.wena.models.repository.database.AppDatabase
import sony.wena.models.repository.device.DeviceRepository
import sony.wena.models.repository.file.FileRepository
import sony.wena.models.repository.googlepay.GooglePay
import sony.wena.models.repository.googleplaystore.GooglePlayStore
import sony.wena.models.repository.media.MediaSessionRepository
import sony.wena.models.repository.memory.OnMemoryRepository
import sony.wena.models.repository.notification.WenaNotificationRepository
import sony.wena.models.repository.preference.AppPreference
import sony.wena.models.repository.system.PackageManager
import sony.wena.models.repository.system.Resources
import sony.wena.models.repository.task.TaskRepository
import sony.wena.models.repository.time.AlarmRepository
import sony.wena.models.repository.time.DateTimeRepository
import sony.wena.models.repository.wallet.felica.WalletSdk
import sony.wena.models.repository.wenapay.WenaPaySdk

class Repository private constructor(@Deprecated("後方互換用です。 Context にアクセスする必要がある場合は repository に処理を委譲しましょう。") val app: App) {
    companion object {
        /**
         * JvmStatic exposes the getter as a static method for Java callers.
         */
        @JvmStatic
        val instance: Repository
            get() = singleton

        /**
         * Each call builds a new Repository, with its own repositories and its own Bluetooth
         * observer, and replaces the stored one.
         */
        fun init(app: App) {
            singleton = Repository(app)
        }

        private lateinit var singleton: Repository
    }

    /**
     * Declared as a getter, so every read calls the factory again instead of reusing one instance.
     */
    val wallet: WalletSdk
        get() = WalletSdk.Factory.create(app)

    /**
     * Property initializers run in declaration order, so each repository below is built eagerly
     * during construction.
     */
    val resources = Resources(app)

    val db = AppDatabase.create(app)

    val file = FileRepository(app)

    val preference = AppPreference(app)

    val assets = Assets(app)

    val packageManager = PackageManager(app)

    val time = DateTimeRepository(app)

    val alarm = AlarmRepository(app)

    val wenaNotification = WenaNotificationRepository(app)

    val mediaSession = MediaSessionRepository(app)

    val bluetooth = BluetoothRepository(app)

    /**
     * Receives this while construction is still running, so the fields declared after this line
     * are not yet set when the reference is handed over.
     */
    val activityLog = ActivityLogRepository(app, this)

    val contacts = ContactRepository(app)

    val calendar = CalendarRepository(app)

    val weather = WeatherRepository(app)

    val mamorio = MamorioRepository(app)

    /**
     * Built without the app, as is memory below.
     */
    val account = AccountRepository()

    val wenaPay = WenaPaySdk(app)

    val googlePay = GooglePay(app)

    val googlePlay = GooglePlayStore(app)

    val alexa = AlexaRepository(app)

    val obdanex = ObdanexRepository.create(app)

    val task = TaskRepository(app)

    val memory = OnMemoryRepository()

    /**
     * Keyed by the platform BluetoothDevice, so two info objects that wrap the same device resolve
     * to one repository.
     */
    private val devices: MutableMap<BluetoothDevice, DeviceRepository>

    init {
        devices = mutableMapOf()
        // Mark every known device as disconnected when Bluetooth is turned off
        bluetooth.bluetoothStatusLiveData.observeForever { bluetoothStatus ->
            if (!bluetoothStatus) {
                // Only a false status acts here. A true status changes no state.
                synchronized(devices) { devices.values.toList() }.forEach { repository ->
                    repository.setConnectionState(ConnectionState.DISCONNECTED)
                }
            }
        }
    }

    /**
     * デバイスごとの DeviceRepository
     */
    fun getDeviceRepository(device: BluetoothDeviceInfo) = synchronized(devices) {
        // Returns the stored repository if there is one. Otherwise it builds one from this
        // Repository and the info, stores it and returns it, so later calls for the same device
        // get that same instance.
        devices.getOrPut(device.device) {
            DeviceRepository(app, this, device)
        }
    }
}

/*
 * Wraps the app's default SharedPreferences as LiveData properties, each backed by a
 * PreferenceLiveData that reads the stored value on every get and writes it back on every set
 * before it notifies observers. Small factories turn a key into read and write lambdas for ints,
 * booleans, Moshi JSON and Crypto-encrypted JSON. Other properties supply their own lambdas for
 * dates, enums, Bluetooth devices and calendar id sets. Properties are built in declaration order,
 * and each one reads and rewrites its value at construction, so migrate() must run first and
 * anything a lambda uses must be declared above it. A separate login_info file holds sign-in state
 * outside LiveData, and clearSharedPreferences resets every property and empties all preference
 * files.
 */
package sony.wena.models.repository.preference

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.squareup.moshi.JsonAdapter
import java.io.File
import java.util.Date
import sony.wena.App
import sony.wena.models.appthemesetting.AppThemeSetting
import sony.wena.models.entity.account.AuthToken
import sony.wena.models.entity.account.Guid
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import sony.wena.models.entity.crypto.Encrypted
import sony.wena.models.entity.device.notification.NotificationSettings
import sony.wena.models.entity.device.v3.ThirdDeviceVersion
import sony.wena.models.entity.settings.ActivitySettings
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.models.entity.settings.SettingsV3
import sony.wena.models.entity.settings.ShortcutSettings
import sony.wena.models.entity.settings.UserSettings
import sony.wena.models.repository.bluetooth.WenaDeviceBonder
import sony.wena.models.repository.crypto.Crypto
import sony.wena.util.extension.map
import timber.log.Timber

/**
 * アプリ共通の設定データを保存する場所、SharedPreferences へのアクセスをカプセル化するクラスです。
 *
 * 扱えるデータは Preference[LiveData] として公開し、オブザーバーを登録することで
 * データの変更を購読することができます (UI 側ではこれを使うようにします)
 *
 * Preference への読み込みは基本的にキャッシュされません。
 * 値が参照されるたびに Preference からデータを読み込みます。
 * LiveData に新たな値を設定すると、Preference にも反映されます。
 */
@Suppress("DEPRECATION")
class AppPreference(private val app: App) {

    /**
     * アプリ共通の SharedPreferences への参照
     */
    private val preference: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Holds the parsed UserSettings between reads of mutableUserSettings so the JSON is not parsed
     * on every get. Its setter clears it, so the next read parses the freshly written JSON. It is
     * declared above mutableUserSettings because that property reads it during construction.
     */
    private var userSettingsCache: UserSettings? = null

    /**
     * Runs before any preference-backed property below is constructed, so each one reads
     * already-migrated data. It must stay after preference, which migrate uses.
     */
    init {
        migrate()
    }

    /**
     * Default Crypto for encryptJsonPreference. It is read when that factory is called, so it must
     * be declared above every encrypted property.
     */
    private val crypto: Crypto = Crypto()

    /**
     * The default 130 is also posted by initLiveData, so change both together.
     */
    val skippedUpdateVersionCode: MutableLiveData<Int> = intPreference(
        Key.SKIPPED_UPDATE_VERSION_CODE,
        defaultValue = { 130 }
    )

    /**
     * 選択中のデバイスが変更されたかどうかのフラグです。
     */
    @Deprecated("旧 wena app の実装を踏襲したものです。selectedDevice への置き換えを検討してください。デバイスの追加/削除機能などで利用されていますが、影響範囲が未知数なのでまだ置き換えができていません。")
    @JvmField
    val isProductModelChanged: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Stored as encrypted JSON. Writing null passes a null string, which SharedPreferences treats
     * as removing the key, so the next read returns the null default.
     */
    val loggedInUserToken: MutableLiveData<AuthToken?> = encryptJsonPreference(
        Key.LOGGED_IN_USER_TOKEN,
        AuthToken.JSON_ADAPTER,
        defaultValue = { null }
    )

    val loggedInUserAcceptGA: MutableLiveData<Boolean> =
        booleanPreference(
            Key.LOGGED_IN_USER_ACCEPT_GA,
            defaultValue = { false }
        )

    val loggedInGuid: MutableLiveData<Guid?> = encryptJsonPreference(
        Key.LOGGED_IN_GUID,
        Guid.JSON_ADAPTER,
        defaultValue = { null }
    )

    /**
     * Persists only the Bluetooth address and rebuilds a BluetoothDevice from it through the
     * adapter on each read. Every write, including null, stores the address and then sets
     * isProductModelChanged to true, so its observers read the new selection, and
     * setProductModelChangeToResponded later clears it.
     */
    val selectedDevice: MutableLiveData<BluetoothDevice?> = preference(
        getValue = { prefs ->
            prefs.getString(Key.SELECTED_DEVICE, null)?.let {
                (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
                    .adapter.getRemoteDevice(it)
            }
        },
        setValue = { editor, value ->
            editor.putString(Key.SELECTED_DEVICE, value?.address).apply()
            this.isProductModelChanged.value = true
            editor
        }
    )

    /**
     * Stored as epoch milliseconds, so a missing key reads as Date(0), the epoch. The reception
     * time and the four export dates below use the same encoding and default.
     */
    val lastSyncTime: MutableLiveData<Date> = preference(
        getValue = { prefs -> Date(prefs.getLong(Key.LAST_SYNC_TIME, 0L)) },
        setValue = { editor, value -> editor.putLong(Key.LAST_SYNC_TIME, value.time) }
    )

    /**
     * A missing key, or JSON that the adapter turns into null, reads as ThirdDeviceVersion(0, 0,
     * "").
     */
    val beforeUpdateDeviceVersion: MutableLiveData<ThirdDeviceVersion> = jsonPreference(
        Key.BEFORE_UPDATE_DEVICE_VERSION,
        ThirdDeviceVersion.JSON_ADAPTER,
        { ThirdDeviceVersion(0, 0, "") }
    )

    val confirmRePairingRequestFlag: MutableLiveData<Boolean> = booleanPreference(
        Key.CONFIRM_RE_PAIRING_REQUEST_FLAG,
        { false }
    )

    val rePairingRequestFlag: MutableLiveData<Boolean> = booleanPreference(
        Key.RE_PAIRING_REQUEST_FLAG,
        { false }
    )

    val bondNoneFlag: MutableLiveData<Boolean> = booleanPreference(
        Key.BOND_NONE_FLAG,
        { false }
    )

    /**
     * Stored by enum constant name and read back with valueOf, so renaming a BondState constant
     * leaves older stored names unreadable. A null value removes the key.
     */
    val rePairingBondState: MutableLiveData<WenaDeviceBonder.BondState?> = preference(
        getValue = { prefs ->
            prefs.getString(Key.RE_PAIRING_BOND_STATE, null)?.let { WenaDeviceBonder.BondState.valueOf(it) }
        },
        setValue = { editor, value -> editor.putString(Key.RE_PAIRING_BOND_STATE, value?.name) }
    )

    /**
     * A missing key reads as an empty string rather than null.
     */
    val musicAppPackageName: MutableLiveData<String> = preference(
        getValue = { prefs -> prefs.getString(Key.MUSIC_APP_PACKAGE_NAME, null) ?: "" },
        setValue = { editor, value -> editor.putString(Key.MUSIC_APP_PACKAGE_NAME, value) }
    )

    /**
     * [UserSettings] を読み書きします。読み込んだ値はキャッシュされます。
     * 外部からは [userSettings] を使います。
     */
    private val mutableUserSettings: MutableLiveData<UserSettings> = preference(
        getValue = { prefs ->
            userSettingsCache ?: UserSettings.fromJson(prefs.getString(Key.USER_SETTINGS, null))
                .also { userSettingsCache = it }
        },
        setValue = { editor, value ->
            val json = value.toJson()
            userSettingsCache = null
            editor.putString(Key.USER_SETTINGS, json)
        }
    )

    /**
     * 各種設定です。
     */
    val userSettings: LiveData<UserSettings> = mutableUserSettings

    /**
     * [userSettings] の WNW21A 関連のデータのみ抜き出したものです。
     */
    val wnw21aSettings: LiveData<SettingsV3> = userSettings.map { it.wnw21a }

    val currentTimeAtReception: MutableLiveData<Date> = preference(
        getValue = { prefs -> Date(prefs.getLong(Key.CURRENT_TIME_AT_RECEPTION, 0L)) },
        setValue = { editor, value -> editor.putLong(Key.CURRENT_TIME_AT_RECEPTION, value.time) }
    )

    val importCompletedFlag: MutableLiveData<Boolean> = booleanPreference(
        Key.IMPORT_COMPLETED_FLAG,
        { false }
    )

    val exportStepsCompletedDate: MutableLiveData<Date> = preference(
        getValue = { prefs -> Date(prefs.getLong(Key.EXPORT_STEPS_COMPLETED_DATE, 0L)) },
        setValue = { editor, value -> editor.putLong(Key.EXPORT_STEPS_COMPLETED_DATE, value.time) }
    )

    val exportHeartRatesCompletedDate: MutableLiveData<Date> = preference(
        getValue = { prefs -> Date(prefs.getLong(Key.EXPORT_HEART_RATES_COMPLETED_DATE, 0L)) },
        setValue = { editor, value -> editor.putLong(Key.EXPORT_HEART_RATES_COMPLETED_DATE, value.time) }
    )

    val exportCaloriesCompletedDate: MutableLiveData<Date> = preference(
        getValue = { prefs -> Date(prefs.getLong(Key.EXPORT_CALORIES_COMPLETED_DATE, 0L)) },
        setValue = { editor, value -> editor.putLong(Key.EXPORT_CALORIES_COMPLETED_DATE, value.time) }
    )

    val exportSleepCompletedDate: MutableLiveData<Date> = preference(
        getValue = { prefs -> Date(prefs.getLong(Key.EXPORT_SLEEP_COMPLETED_DATE, 0L)) },
        setValue = { editor, value -> editor.putLong(Key.EXPORT_SLEEP_COMPLETED_DATE, value.time) }
    )

    val dashboardSettings: MutableLiveData<DashboardSettings> =
        jsonPreference(Key.DASHBOARD_SETTINGS, DashboardSettings.JSON_ADAPTER, { DashboardSettings() })

    val shortcutMenu: MutableLiveData<ShortcutSettings> =
        jsonPreference(Key.SHORTCUT_MENU, ShortcutSettings.JSON_ADAPTER, { ShortcutSettings() })

    /**
     * Stored as the enum ordinal and read back by indexing values(). A missing key gives the first
     * constant, and reordering the Theme constants changes which theme each stored number means.
     */
    val appTheme: MutableLiveData<AppThemeSetting.Theme> = preference(
        getValue = { prefs -> AppThemeSetting.Theme.values()[prefs.getInt(Key.APP_THEME, 0)] },
        setValue = { editor, value -> editor.putInt(Key.APP_THEME, value.ordinal) }
    )

    /**
     * Only the hour is stored, and a missing key gives DayStartTime.create(0).
     */
    val dayStartTime: MutableLiveData<DayStartTime> = preference(
        getValue = { prefs -> DayStartTime.create(prefs.getInt(Key.DAY_START_HOUR, 0)) },
        setValue = { editor, value -> editor.putInt(Key.DAY_START_HOUR, value.hour) }
    )

    /**
     * Encrypted like the login token, but a missing key reads as a fresh ActivitySettings() rather
     * than null.
     */
    val activitySettings: MutableLiveData<ActivitySettings?> = encryptJsonPreference(
        Key.ACTIVITY_SETTINGS,
        ActivitySettings.JSON_ADAPTER,
        defaultValue = { ActivitySettings() }
    )

    /**
     * SharedPreferences holds only string sets, so ids are written as decimal strings and parsed
     * back. For example, {3, 12} is stored as {"3", "12"}. A missing key reads as an empty set.
     */
    val checkedCalendarIdSet: MutableLiveData<Set<Int>> = preference(
        getValue = { prefs ->
            getStringSetOr(prefs, Key.CHECKED_CALENDAR) { emptySet() }.map { it.toInt() }.toSet()
        },
        setValue = { editor, value ->
            editor.putStringSet(Key.CHECKED_CALENDAR, value.map { it.toString() }.toSet())
        }
    )

    /**
     * WNW21A 用の設定を更新します。
     *
     * @param update 更新した [SettingsV3] を返します
     */
    fun updateUserSettingsWnw21a(update: (SettingsV3) -> SettingsV3) {
        // Read-modify-write of the whole UserSettings. The read may come from userSettingsCache,
        // and assigning value writes the JSON, clears the cache and notifies observers of
        // userSettings and wnw21aSettings. LiveData.setValue must run on the main thread.
        val userSettings = mutableUserSettings.value!!
        mutableUserSettings.value = userSettings.copy(wnw21a = update(userSettings.wnw21a))
    }

    /**
     * 通知設定を更新します。
     *
     * @param update 更新した [NotificationSettings] を返します
     */
    fun updateNotificationSettings(update: (NotificationSettings) -> NotificationSettings) {
        // Same read-modify-write as updateUserSettingsWnw21a, but two levels deep. The callback
        // gets settingsAndroid.notification, and its result is copied into settingsAndroid and
        // then into UserSettings.
        val userSettings = mutableUserSettings.value!!
        val notificationSettings = update(userSettings.settingsAndroid.notification)
        val settingsAndroid = userSettings.settingsAndroid.copy(notification = notificationSettings)

        mutableUserSettings.value = userSettings.copy(settingsAndroid = settingsAndroid)
    }

    /**
     * [isProductModelChanged] に対応します。
     */
    fun setProductModelChangeToResponded() {
        // isProductModelChanged is a plain MutableLiveData, so this flag lives only in memory.
        // postValue lets this run from any thread, and the false value arrives later on the main
        // thread.
        isProductModelChanged.postValue(false)
    }

    /**
     * state を保存します。
     */
    fun storeState(context: Context, state: String?) {
        // A null state is ignored, and any earlier stored value stays in place.
        if (state == null) {
            return
        }
        // Written to the separate login_info file, not the default preferences, so no LiveData
        // observes it. apply() updates memory at once and writes to disk in the background.
        context.getSharedPreferences(Key.LOGIN_INFO_FILE_NAME, Context.MODE_PRIVATE).edit().apply {
            putString(Key.STATE_KEY_NAME, state)
        }.apply()
    }

    /**
     * Returns an empty string when no state was stored.
     */
    fun getStoredState(context: Context): String {
        return context.getSharedPreferences(Key.LOGIN_INFO_FILE_NAME, Context.MODE_PRIVATE)
            .getString(Key.STATE_KEY_NAME, null) ?: ""
    }

    /**
     * オペレーションタイプを保存します。
     */
    fun storeOperationType(context: Context, type: String?) {
        // Unlike storeState, this also ignores an empty string, not only null.
        if (type.isNullOrEmpty()) {
            return
        }
        context.getSharedPreferences(Key.LOGIN_INFO_FILE_NAME, Context.MODE_PRIVATE).edit().apply {
            putString(Key.OPERATION_TYPE_KEY_NAME, type)
        }.apply()
    }

    fun getStoredOperationType(context: Context): String {
        return context.getSharedPreferences(Key.LOGIN_INFO_FILE_NAME, Context.MODE_PRIVATE)
            .getString(Key.OPERATION_TYPE_KEY_NAME, null) ?: ""
    }

    /**
     * サインインフラグを保存します。
     */
    fun storeSignedInFlag(context: Context, isSignedIn: Boolean?) {
        // Only an actual true or false is written, so null leaves the stored flag unchanged.
        if (isSignedIn == null) {
            return
        }
        context.getSharedPreferences(Key.LOGIN_INFO_FILE_NAME, Context.MODE_PRIVATE).edit().apply {
            putBoolean(Key.SIGN_IN_FLAG_KEY_NAME, isSignedIn)
        }.apply()
    }

    /**
     * Returns false when the flag was never stored.
     */
    fun getStoredSignedInFlag(context: Context): Boolean {
        return context.getSharedPreferences(Key.LOGIN_INFO_FILE_NAME, Context.MODE_PRIVATE)
            .getBoolean(Key.SIGN_IN_FLAG_KEY_NAME, false)
    }

    /**
     * SharedPreferencesの情報をクリアします。
     */
    fun clearSharedPreferences() {
        // Resets every LiveData first. postValue delivers through the overridden setValue, so each
        // default is also written into the default preferences. When this is called on the main
        // thread, those posts run after this method returns, and the default file then ends up
        // holding the defaults rather than being empty.
        initLiveData()

        // sharedPrefsに保存されているファイル名を取得して全て削除
        File(app.applicationInfo.dataDir, "shared_prefs").listFiles()?.forEach {
            // Drops the four-character .xml extension to get the name that getSharedPreferences
            // expects; for example, login_info.xml becomes login_info. Clearing through that
            // SharedPreferences object also empties its in-memory copy, not only the file.
            val fileName = it.name.substring(0, it.name.length - 4)
            app.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply()
            Timber.d("clear fileName: $fileName")
        }
    }

    /**
     * MutableLiveData の初期化を行います。
     */
    private fun initLiveData() {
        // Each posted value mirrors the default its property reads for a missing key. A new
        // preference needs a matching line here to be reset.
        skippedUpdateVersionCode.postValue(130)
        isProductModelChanged.postValue(false)
        loggedInUserToken.postValue(null)
        loggedInUserAcceptGA.postValue(false)
        loggedInGuid.postValue(null)
        selectedDevice.postValue(null)
        lastSyncTime.postValue(Date(0L))
        beforeUpdateDeviceVersion.postValue(ThirdDeviceVersion(0, 0, ""))
        confirmRePairingRequestFlag.postValue(false)
        rePairingRequestFlag.postValue(false)
        bondNoneFlag.postValue(false)
        rePairingBondState.postValue(null)
        musicAppPackageName.postValue("")
        currentTimeAtReception.postValue(Date(0L))
        importCompletedFlag.postValue(false)
        exportStepsCompletedDate.postValue(Date(0L))
        exportHeartRatesCompletedDate.postValue(Date(0L))
        exportCaloriesCompletedDate.postValue(Date(0L))
        exportSleepCompletedDate.postValue(Date(0L))
        dashboardSettings.postValue(DashboardSettings())
        shortcutMenu.postValue(ShortcutSettings())
        // values()[0] matches appTheme's default ordinal 0.
        appTheme.postValue(AppThemeSetting.Theme.values()[0])
        dayStartTime.postValue(DayStartTime.create(0))
        activitySettings.postValue(ActivitySettings())
        checkedCalendarIdSet.postValue(emptySet())
        mutableUserSettings.postValue(UserSettings())
    }

    /**
     * プリファレンスのマイグレーションを行います。
     */
    private fun migrate() {
        // One editor collects the removal and the version write, so both are applied together.
        val edit = preference.edit()
        // バージョン 1 未満で保存された認証トークンは削除します
        if (preference.getInt(Key.PREFERENCE_VERSION, 0) < 1) {
            // A missing version counts as 0, so installs without a stored version also take this
            // branch.
            edit.remove(Key.LOGGED_IN_USER_TOKEN)
        }

        // Written on every start. For example, stored 0 leads to the token being removed and 1
        // being saved. On the next start 1 < 1 is false, so the removal is skipped.
        edit.putInt(Key.PREFERENCE_VERSION, LATEST_PREFERENCE_VERSION).apply()
    }

    /**
     * defaultValue is called on every read, not once, and only its result is passed to getInt.
     */
    private fun intPreference(key: String, defaultValue: () -> Int = { 0 }): PreferenceLiveData<Int> =
        preference({ prefs -> prefs.getInt(key, defaultValue()) }, { editor, value -> editor.putInt(key, value) })

    private fun booleanPreference(key: String, defaultValue: () -> Boolean = { false }): PreferenceLiveData<Boolean> =
        preference({ prefs -> prefs.getBoolean(key, defaultValue()) }, { editor, value -> editor.putBoolean(key, value) })

    private fun stringPreference(key: String, defaultValue: () -> String = { "" }): PreferenceLiveData<String> =
        preference({ prefs -> getStringOr(prefs, key, defaultValue) }, { editor, value -> editor.putString(key, value) })

    /**
     * A missing key and a null from the adapter both yield defaultValue(). Values are written as
     * the adapter's JSON.
     */
    private fun <T> jsonPreference(key: String, jsonAdapter: JsonAdapter<T>, defaultValue: () -> T): PreferenceLiveData<T> =
        preference(
            { prefs -> prefs.getString(key, null)?.let { jsonAdapter.fromJson(it) } ?: defaultValue() },
            { editor, value -> editor.putString(key, jsonAdapter.toJson(value)) }
        )

    /**
     * The read path goes string, then crypto.decrypt, then the adapter, and falls back to
     * defaultValue() if any step gives null. The write path runs in reverse, and a null value is
     * stored as a null string, which removes the key.
     */
    private fun <T> encryptJsonPreference(key: String, jsonAdapter: JsonAdapter<T>, crypto: Crypto = this.crypto, defaultValue: () -> T?): PreferenceLiveData<T?> =
        preference(
            { prefs ->
                prefs.getString(key, null)?.let { crypto.decrypt(Encrypted.fromJson(it)) }?.let { jsonAdapter.fromJson(it) }
                    ?: defaultValue()
            },
            { editor, value -> editor.putString(key, value?.let { crypto.encrypt(jsonAdapter.toJson(it)).toJson() }) }
        )

    /**
     * Every property goes through here, so all of them share the single default preference file
     * held in preference.
     */
    private fun <T> preference(
        getValue: (preference: SharedPreferences) -> T,
        setValue: (editor: SharedPreferences.Editor, value: T) -> SharedPreferences.Editor
    ): PreferenceLiveData<T> = PreferenceLiveData(preference, getValue, setValue)

    /**
     * Preference の値にアクセスすることのできる [MutableLiveData]
     *
     * @property getValueFn SharedPreferences から値を取得する関数
     * @property setValueFn SharedPreferences へ値を設定する関数
     *
     * @param T 扱う値の型
     */
    private class PreferenceLiveData<T>(
            private val preference: SharedPreferences,
            private val getValueFn: (SharedPreferences) -> T,
            private val setValueFn: (SharedPreferences.Editor, T) -> SharedPreferences.Editor
    ) : MutableLiveData<T>() {

        // Emits the stored or default value at construction so the first observer sees it. Because
        // this goes through setValue, the value is also written back, so a missing key gets its
        // default persisted.
        init {
            refresh()
        }

        /**
         * LiveData に新しい値を送出し、Preference にも保存します。
         * 直接参照ができるのはメインスレッドからだけです。
         * async コンテキストの中から利用する場合には postValue(value) を利用します。
         *
         * @param newValue 新しい値
         */
        override fun setValue(newValue: T) {
            // Persists before notifying. Because getValue reads preferences directly, an observer
            // that reads value in its callback already sees the new value.
            setValueFn(preference.edit(), newValue).apply()
            super.setValue(newValue)
        }

        /**
         * Preference の現在の値を返します。
         */
        override fun getValue(): T = getValueFn(preference)

        /**
         * [getValue]を再実行し、値を通知します
         */
        fun refresh() {
            setValue(getValue())
        }
    }

    companion object {
        /**
         * プリファレンスの最新のバージョン番号です。
         */
        const val LATEST_PREFERENCE_VERSION = 1

        /**
         * The fallback is lazy: defaultValue runs only when the key is missing.
         */
        private fun getStringOr(prefs: SharedPreferences, key: String, defaultValue: () -> String) =
            (prefs.getString(key, null) ?: defaultValue())

        internal fun getStringSetOr(prefs: SharedPreferences, key: String, defaultValue: () -> Set<String>) =
            (prefs.getStringSet(key, null) ?: defaultValue())
    }

    /**
     * Preferenceのキーを定義します
     */
    private object Key {
        /**
         * These strings are the names stored on the device, so renaming one orphans the data saved
         * under the old name.
         */
        const val SKIPPED_UPDATE_VERSION_CODE = "SKIPPED_UPDATE_VERSION_CODE"
        const val SELECTED_DEVICE = "SELECTED_DEVICE"
        const val USER_SETTINGS = "USER_SETTINGS"
        const val CURRENT_TIME_AT_RECEPTION = "CURRENT_TIME_AT_RECEPTION"
        const val LOGGED_IN_USER_TOKEN = "LOGGED_IN_USER_TOKEN"
        const val LAST_SYNC_TIME = "LAST_SYNC_TIME"
        const val BEFORE_UPDATE_DEVICE_VERSION = "BEFORE_UPDATE_DEVICE_VERSION"
        const val CONFIRM_RE_PAIRING_REQUEST_FLAG = "CONFIRM_RE_PAIRING_REQUEST_FLAG"
        const val RE_PAIRING_REQUEST_FLAG = "RE_PAIRING_REQUEST_FLAG"
        const val BOND_NONE_FLAG = "BOND_NONE_FLAG"
        const val RE_PAIRING_BOND_STATE = "RE_PAIRING_BOND_STATE"
        const val MUSIC_APP_PACKAGE_NAME = "MUSIC_APP_PACKAGE_NAME"
        const val PREFERENCE_VERSION = "PREFERENCE_VERSION"
        const val IMPORT_COMPLETED_FLAG = "IMPORT_COMPLETED_FLAG"
        const val EXPORT_STEPS_COMPLETED_DATE = "EXPORT_STEPS_COMPLETED_DATE"
        const val DASHBOARD_SETTINGS = "DASHBOARD_SETTINGS"
        const val SHORTCUT_MENU = "SHORTCUT_MENU"
        const val APP_THEME = "APP_THEME"
        const val DAY_START_HOUR = "DAY_START_HOUR"
        const val ACTIVITY_SETTINGS = "ACTIVITY_SETTINGS"
        const val CHECKED_CALENDAR = "CHECKED_CALENDAR"
        const val EXPORT_HEART_RATES_COMPLETED_DATE = "EXPORT_HEART_RATES_COMPLETED_DATE"
        const val EXPORT_CALORIES_COMPLETED_DATE = "EXPORT_CALORIES_COMPLETED_DATE"
        const val EXPORT_SLEEP_COMPLETED_DATE = "EXPORT_SLEEP_COMPLETED_DATE"
        const val LOGGED_IN_USER_ACCEPT_GA = "LOGGED_IN_USER_ACCEPT_GA"

        const val LOGGED_IN_GUID = "LOGGED_IN_GUID"
        /**
         * A file name, not a key. It names the separate file used by the store and getStored
         * methods, and the three keys below live in that file.
         */
        const val LOGIN_INFO_FILE_NAME = "login_info"
        const val STATE_KEY_NAME = "state"
        const val OPERATION_TYPE_KEY_NAME = "operationType"
        const val SIGN_IN_FLAG_KEY_NAME = "isSignedIn"
    }
}

/*
 * Defines the Room database holding encrypted per-day activity logs, notifications and device
 * records, plus the migrations from schema 1 up to 5. create opens the file with every migration
 * registered, so Room upgrades an older file step by step before any DAO runs a query. The
 * migration bodies share one lazily built Crypto for re-encrypting heart-rate rows.
 */
package sony.wena.models.repository.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import okio.Buffer
import sony.wena.App
import sony.wena.models.entity.activitylog.Behavior
import sony.wena.models.entity.activitylog.BodyEnergy
import sony.wena.models.entity.activitylog.Calories
import sony.wena.models.entity.activitylog.HeartRate
import sony.wena.models.entity.activitylog.Notifications
import sony.wena.models.entity.activitylog.Steps
import sony.wena.models.entity.activitylog.Stress
import sony.wena.models.entity.activitylog.Vo2Max
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.device.DeviceSpecificInfo
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.entity.device.v3.headlinkage.DeviceHeadSettings
import sony.wena.models.entity.device.v3.headlinkage.HeadSettings
import sony.wena.models.entity.notification.SentNotification
import sony.wena.models.entity.crypto.Encrypted
import sony.wena.models.repository.crypto.Crypto
import sony.wena.util.extension.iterable
import sony.wena.util.read
import sony.wena.util.write
import timber.log.Timber

/**
 * ローカルデータベース内に保存する暗号化データをDB内に保持します。
 */
@Database(
        entities = [
            HeartRate.EncryptedOneDayHeartRate::class,
            Steps.EncryptedOneDaySteps::class,
            Calories.EncryptedOneDayCalories::class,
            Behavior.EncryptedOneDayBehavior::class,
            Stress.EncryptedOneDayStress::class,

            // 体のエネルギー
            BodyEnergy.EncryptedOneDayBodyEnergy::class,
            Vo2Max.EncryptedOneDayVo2Max::class,

            // スマートフォンから吸い上げたNotification
            Notifications.EncryptedOneDayNotifications::class,

            // Wenaに送信したNotification
            SentNotification::class,

            // Wenaのデバイス情報
            WenaDevice::class,
            DeviceHeadSettings::class
        ],
        version = 5
)
/**
 * Converters registered here apply to every entity and DAO of this database.
 */
@TypeConverters(
        Datestamp.TypeConverter::class,
        DeviceSpecificInfo.TypeConverter::class,
        HeadSettings.TypeConverter::class,
        BluetoothDeviceTypeConverter::class,
        DeviceVersionTypeConverter::class
)
abstract class AppDatabase : RoomDatabase() {
    // DAO一覧
    abstract fun encryptedHeartRate(): EncryptedHeartRateDao
    abstract fun encryptedSteps(): EncryptedStepsDao
    abstract fun encryptedCalories(): EncryptedCaloriesDao
    abstract fun encryptedBehavior(): EncryptedBehaviorDao
    abstract fun encryptedStress(): EncryptedStressDao

    abstract fun encryptedBodyEnergy(): EncryptedBodyEnergyDao
    abstract fun encryptedVo2Max(): EncryptedVo2MaxDao

    abstract fun encryptedNotifications(): EncryptedNotificationsDao

    abstract fun sentNotification(): SentNotificationDao

    abstract fun wenaDevice(): WenaDeviceDao
    @Deprecated(message = "SettingsV3 の一部になります。")
    abstract fun headSettings(): HeadSettingsDao

    companion object {
        /**
         * Name of the on-disk file; a different name opens a new empty database instead of
         * migrating the existing one.
         */
        private const val ROOM_DB_FILE_NAME = "WenaDatabase"

        // region data migration

        val MIGRATION_1_2 = migration(1, 2) {
            Timber.d("MIGRATION_1_2")
            // Rewrites each stored serial number without its low 8 bits: the text is parsed as a
            // Long, shifted right by 8 and written back as text, e.g. 305419896 becomes 1193046. A
            // serial that is not numeric makes toLong throw and the migration fail.
            it
                    .query("SELECT bluetoothDevice, serialNumber FROM WenaDevice")
                    .iterable()
                    .forEach { device ->
                        val bluetoothDevice = device.getAsString("bluetoothDevice")

                        // 下位8ビットを捨てた値を新しいシリアル番号とする
                        val serialNumber = device.getAsString("serialNumber").toLong()
                        Timber.d("old serial:$serialNumber")
                        val updatedSerialNumber = serialNumber.ushr(8).toInt()
                        Timber.d("new serial:$updatedSerialNumber")
                        it.execSQL("UPDATE `WenaDevice` SET `serialNumber`=? WHERE `bluetoothDevice`=?",
                                arrayOf<Any?>(updatedSerialNumber.toString(), bluetoothDevice))
                    }
        }

        val MIGRATION_2_3 = migration(2, 3) {
            Timber.d("MIGRATION_2_3")
            // Decrypts each day's heart-rate record and keeps only samples whose value lies in
            // HeartRate.heartRateRange; unchanged rows are neither rewritten nor re-encrypted.
            it
                    .query("SELECT date, encrypted, iv FROM EncryptedOneDayHeartRate")
                    .iterable()
                    .forEach { entity ->
                        val date = entity.getAsInteger("date")
                        // 現在保持しているデータを取得
                        val encrypted = Encrypted(
                                aesInitialVector = entity.getAsString("iv"),
                                value = entity.getAsString("encrypted")
                        )

                        // Decoding and encoding both use BufferAdapterV0, so the stored layout
                        // stays the same.
                        val oldData = crypto.decrypt(encrypted).read(HeartRate.OneDay.BufferAdapterV0)

                        val newData = oldData.filterValues { it.toInt() in HeartRate.heartRateRange }

                        // A day with no sample left is deleted instead of stored empty.
                        if (newData.isEmpty()) {
                            // 範囲内の心拍数が無いデータを削除します。
                            it.execSQL("DELETE FROM `EncryptedOneDayHeartRate` WHERE `date`=?",
                                    arrayOf<Any?>(date))
                        }
                        else if (oldData != newData) {
                            // Encryption yields a new value and IV, and both columns are written
                            // together because a value decrypts only with its own IV.
                            val updatedEncryptedData = crypto.encrypt(
                                    Buffer().write(newData, HeartRate.OneDay.BufferAdapterV0)
                            )

                            // 再暗号化したのでupdateする
                            it.execSQL("UPDATE `EncryptedOneDayHeartRate` SET `encrypted`=?, `iv`=? WHERE `date`=?",
                                    arrayOf<Any?>(updatedEncryptedData.value, updatedEncryptedData.aesInitialVector, date))
                        }
                    }
        }

        val MIGRATION_3_4 = migration(3, 4) {
            Timber.d("MIGRATION_3_4")
            // Room validates the migrated schema against the entities, so these columns, types,
            // nullability and default must match the SentNotification entity exactly.
            it.execSQL("CREATE TABLE SentNotification(wenaNotificationId INTEGER PRIMARY KEY NOT NULL,packageName TEXT,phoneNotificationId INTEGER NOT NULL,groupId TEXT,channelId TEXT,timeStamp INTEGER NOT NULL,contentHash TEXT,isRemoveReserved INTEGER NOT NULL DEFAULT(0),createDate INTEGER NOT NULL,modifiedDate INTEGER NOT NULL);")

        }

        val MIGRATION_4_5 = migration(4, 5) {
            Timber.d("MIGRATION_4_5")
            // The new column is nullable, so existing rows get NULL.
            it.execSQL("ALTER TABLE SentNotification ADD COLUMN notificationKey TEXT;")
        }

        /**
         * Room chains migrations by their from and to versions, so every consecutive step up to
         * version 5 must be listed or opening an older file fails.
         */
        val allMigrations
            get() = arrayOf(
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5
            )
        // endregion

        fun create(app: App): AppDatabase
            = Room.databaseBuilder(app, AppDatabase::class.java, ROOM_DB_FILE_NAME)
                .addMigrations(*allMigrations)
                .build()

        private fun migration(from: Int, to: Int, action: (SupportSQLiteDatabase) -> Unit): Migration {
            return object : Migration(from, to) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    action(database)
                }
            }
        }

        /**
         * Built on first access, which in this class happens only inside MIGRATION_2_3.
         */
        private val crypto: Crypto by lazy { Crypto() }
    }
}

/*
 * Local database: the app's Room database at version 5, reached as the app reaches it through
 * Repository (created by App.onCreate). A day of each activity log goes in as the band sends it
 * (HEADER, DATA and END packets with sequence number and CRC16) or as the phone adds it
 * (notifications), is stored encrypted per day and is read back; an older database file is
 * carried to version 5 by the app's migrations.
 */
package sony.wena.models.repository.database

import android.bluetooth.BluetoothAdapter
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import io.reactivex.schedulers.Schedulers
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.Date
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sony.wena.models.entity.activitylog.Behavior
import sony.wena.models.entity.activitylog.HeartRate
import sony.wena.models.entity.activitylog.Notifications
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.device.notification.LedColor
import sony.wena.models.entity.notification.SentNotification
import sony.wena.models.repository.Repository
import sony.wena.models.repository.activitylog.ActivityLogRepository
import sony.wena.models.repository.activitylog.ActivityLogSyncException
import sony.wena.models.repository.crypto.Crypto
import sony.wena.util.Crc16
import sony.wena.util.extension.utcCalendarOf
import sony.wena.util.putAsWenaDate
import sony.wena.util.until
import sony.wena.util.write

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val repo get() = Repository.instance
    private val day = Datestamp(2026, Calendar.DECEMBER, 15)
    private val midnight: Date = utcCalendarOf(day).time
    private val wholeDay = midnight.until(Date(midnight.time + 24 * 60 * 60_000L))

    private fun at(minute: Int) = Date(midnight.time + minute * 60_000L)

    private val recorder by lazy { repo.activityLog.newRecorder() }
    private var sequence = ActivityLogRepository.Recorder.INITIAL_COUNT

    /** One packet as the band sends it: sequence, CRC16 (little-endian) over the rest, type, body. */
    private fun packet(type: Int, body: ByteArray, seq: Int = sequence): ByteArray {
        val payload = byteArrayOf(type.toByte()) + body
        val crc = Crc16().apply { update(payload) }.value
        return byteArrayOf(seq.toByte(), crc.toByte(), (crc shr 8).toByte()) + payload
    }

    private fun send(type: Int, body: ByteArray) {
        recorder.record(packet(type, body)) {}.blockingAwait()
        sequence = (sequence + 1) and 0x7F
    }

    private fun le(size: Int, fill: ByteBuffer.() -> Unit): ByteArray =
        ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN).apply(fill).array()

    /** HEADER for a per-minute log starting at [start], then its DATA, then END. */
    private fun sendLog(dataType: Int, start: Date?, data: ByteArray) {
        send(HEADER, byteArrayOf(dataType.toByte()) + (start?.let { le(4) { putAsWenaDate(it) } } ?: byteArrayOf()))
        send(DATA, data)
        send(END, byteArrayOf())
    }

    @Test
    fun storesAndReadsBackADayOfEachLog() {
        val log = repo.activityLog
        sendLog(0, at(600), byteArrayOf(120, 0, 80))                                   // steps
        sendLog(1, at(600), byteArrayOf(70, 30, 180.toByte()))                          // heart rate
        sendLog(2, null, le(13) {                                                       // behaviour
            put(Behavior.Type.WALKING.id.toByte()); putInt(0); putAsWenaDate(at(600)); putAsWenaDate(at(630))
        })
        sendLog(3, null, le(5) { putAsWenaDate(at(700)); put(45) })                     // VO2 max
        sendLog(4, at(600), byteArrayOf(20, (-30).toByte()))                            // stress
        sendLog(5, at(600), byteArrayOf(80, 75))                                         // body energy
        sendLog(6, at(600), le(4) { putShort(1024); putShort(512) })                     // calories
        val call = Notifications.Entry.Call("Alice", LedColor.RED, at(610))
        log.notifications.addNotification(call).blockingAwait()

        assertEquals(5, repo.db.openHelper.readableDatabase.version)
        assertEquals(mapOf(at(600) to 120, at(602) to 80), log.steps.getSteps(wholeDay).blockingGet().data)
        // 30 bpm lies outside 40..200 and is not stored.
        assertEquals(mapOf(at(600) to 70, at(602) to 180), log.heartRate.getHeartRate(wholeDay).blockingGet().data)
        assertEquals(setOf(Behavior.Entry(Behavior.Type.WALKING, at(600), at(630))),
            log.behavior.getBehavior(wholeDay).blockingGet().data)
        assertEquals(mapOf(at(700) to 45), log.vo2Max.getVo2Max(wholeDay).blockingGet().data)
        assertEquals(mapOf(at(600) to 20, at(601) to -30), log.stress.getStress(wholeDay).blockingGet().data)
        assertEquals(mapOf(at(600) to 80, at(601) to 75), log.bodyEnergy.getBodyEnergy(wholeDay).blockingGet().data)
        assertEquals(mapOf(at(600) to 1024, at(601) to 512), log.calories.getCalories(wholeDay).blockingGet().data)
        assertEquals(setOf(call), log.notifications.getNotification(wholeDay).blockingGet().data)
        assertEquals(at(602), log.steps.getLatestTimestamp().blockingGet())

        // Each day is stored encrypted: the row holds Base64 cipher text, not the values.
        repo.db.openHelper.readableDatabase.query("SELECT encrypted FROM EncryptedOneDaySteps").use {
            assertTrue(it.moveToFirst())
            assertFalse(it.getString(0).contains("120"))
        }
    }

    @Test
    fun rejectsALostOrCorruptedPacket() {
        val log = repo.activityLog
        send(HEADER, byteArrayOf(0) + le(4) { putAsWenaDate(at(600)) })
        // A packet whose CRC16 does not match its bytes is refused and stores nothing.
        val corrupted = packet(DATA, byteArrayOf(50)).also { it[4] = 51 }
        val crcError = recorder.record(corrupted) {}.blockingGet()
        assertTrue(crcError is ActivityLogSyncException.InvalidCheckSum)
        // The refused packet used up its sequence number, so the next one in order is accepted...
        sequence = (sequence + 1) and 0x7F
        send(DATA, byteArrayOf(60))
        // ...while one that skips a number is reported as lost.
        val lossError = recorder.record(packet(DATA, byteArrayOf(70), seq = sequence + 1)) {}.blockingGet()
        assertTrue(lossError is ActivityLogSyncException.PacketLoss)
        assertEquals(mapOf(at(600) to 60), log.steps.getSteps(wholeDay).blockingGet().data)
    }

    @Test
    fun migratesAVersion1FileToVersion5() {
        val app = RuntimeEnvironment.getApplication()
        val crypto = Crypto()
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        fun heartRateRow(rates: Map<Int, Int>) = crypto.encrypt(Buffer().write(rates, HeartRate.OneDay.BufferAdapterV0))
        val mixed = heartRateRow(mapOf(600 to 30, 601 to 70))
        val outOfRange = heartRateRow(mapOf(600 to 250))
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old.db").apply { parentFile!!.mkdirs() }, null).use { db ->
            for (table in listOf("HeartRate", "Steps", "Calories", "Behavior", "Stress", "BodyEnergy", "Vo2Max", "Notifications")) {
                db.execSQL("CREATE TABLE EncryptedOneDay$table (date INTEGER PRIMARY KEY NOT NULL, encrypted TEXT NOT NULL, iv TEXT NOT NULL)")
            }
            db.execSQL("CREATE TABLE WenaDevice (bluetoothDevice TEXT PRIMARY KEY NOT NULL, bluetoothName TEXT NOT NULL, serialNumber TEXT NOT NULL, isTutorialCompleted INTEGER NOT NULL, deviceSpecificInfo TEXT)")
            db.execSQL("CREATE TABLE DeviceHeadSettings (bluetoothDevice TEXT PRIMARY KEY NOT NULL, headSettings TEXT NOT NULL)")
            db.execSQL("INSERT INTO WenaDevice VALUES (?, 'WNW-21A', '305419896', 1, NULL)", arrayOf(device.address))
            db.execSQL("INSERT INTO EncryptedOneDayHeartRate VALUES (?, ?, ?)", arrayOf(day.datestamp, mixed.value, mixed.aesInitialVector))
            db.execSQL("INSERT INTO EncryptedOneDayHeartRate VALUES (?, ?, ?)", arrayOf(day.datestamp + 1, outOfRange.value, outOfRange.aesInitialVector))
            db.version = 1
        }

        val db = Room.databaseBuilder(app, AppDatabase::class.java, "old.db").addMigrations(*AppDatabase.allMigrations).build()
        try {
            // 1 -> 2 drops the serial number's low 8 bits.
            assertEquals("1193046", db.wenaDevice().getDevice(device)!!.serialNumber)
            // 2 -> 3 keeps only heart rates in 40..200 and deletes a day left empty.
            val heartRates = db.encryptedHeartRate().find(day, Datestamp(day.datestamp + 1)).subscribeOn(Schedulers.io()).blockingGet()
            assertEquals(listOf(mapOf(601 to 70)), heartRates.map { it.decrypt(crypto).data })
            // 3 -> 4 and 4 -> 5 add the sent-notification table with its notification key.
            val sent = SentNotification(7, "com.example", "key-7", 1, null, null, 0L, null, false, 0L, 0L)
            db.sentNotification().insert(sent).subscribeOn(Schedulers.io()).blockingAwait()
            assertEquals(listOf(sent), db.sentNotification().findByKey("key-7").subscribeOn(Schedulers.io()).blockingGet())
            assertEquals(5, db.openHelper.readableDatabase.version)
        } finally {
            db.close()
        }
    }

    private companion object {
        const val HEADER = 0
        const val DATA = 1
        const val END = 2
    }
}

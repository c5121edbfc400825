/*
 * Stores notification entries as one record per UTC day and reads them back for a date range. All
 * reads and writes go through a DAO built with a Crypto, and the secondary constructors build that
 * DAO from a database or a plain DAO. Writes read the stored day, change it and write it back, so
 * new entries merge into what is already there.
 */
package sony.wena.models.repository.activitylog

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.concatAll
import io.reactivex.schedulers.Schedulers
import sony.wena.models.entity.activitylog.Notifications
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.repository.crypto.Crypto
import sony.wena.models.repository.database.ActivityLogCryptoDao
import sony.wena.models.repository.database.AppDatabase
import sony.wena.models.repository.database.EncryptedNotificationsDao
import sony.wena.util.DateRange
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.utcCalendarOf

class NotificationsRepository(private val dao: ActivityLogCryptoDao<Notifications.OneDay, Notifications.EncryptedOneDayNotifications>) {
    constructor(db: AppDatabase, crypto: Crypto = Crypto()) : this(db.encryptedNotifications(), crypto)

    constructor(dao: EncryptedNotificationsDao, crypto: Crypto = Crypto()) : this(
        ActivityLogCryptoDao<Notifications.OneDay, Notifications.EncryptedOneDayNotifications>(
            dao,
            crypto
        )
    )

    /**
     * Both ends of the range become UTC day stamps, so every day the range touches is fetched, and
     * toSegment still receives the original range. The query runs on the IO scheduler.
     */
    fun getNotification(range: DateRange): Single<Notifications.Segment> {
        return dao.find(Datestamp(utcCalendarOf(range.start)), Datestamp(utcCalendarOf(range.endInclusive)))
            .map { with(Notifications) { it.toSegment(range) } }
            .subscribeOn(Schedulers.io())
    }

    fun getNotificationLiveData(range: DateRange): LiveData<Notifications.Segment> {
        return dao.getLiveData(Datestamp(utcCalendarOf(range.start)), Datestamp(utcCalendarOf(range.endInclusive)))
            .mapNotNull {
                with(Notifications) { it.toSegment(range) }
            }
    }

    fun addNotification(notification: Notifications.Entry): Completable {
        // Days are keyed in UTC, so an entry received at 01:00 in a zone nine hours ahead of UTC
        // lands on the previous day. If that day has no record yet, it starts with just this
        // entry.
        return dao.upsertTransaction(Datestamp.fromDateAsUtc(notification.receivedAt)) { it?.put(notification) ?: Notifications.OneDay(setOf(notification)) }
            .subscribeOn(Schedulers.io())
    }

    fun addNotifications(notifications: List<Notifications.Entry>): Completable {
        // Grouping first gives one upsert per day. concatAll runs these one at a time, so a
        // failure stops the later days, and an empty list completes at once.
        val segmentSequence = notifications.groupBy { Datestamp.fromDateAsUtc(it.receivedAt) }
        return segmentSequence.map { (day, notifications) ->
            dao.upsertTransaction(day) { it?.putAll(notifications) ?: Notifications.OneDay(notifications) }
                .subscribeOn(Schedulers.io())
        }.concatAll()
    }
}

/*
 * Room implements these queries over the per-day table of notifications taken from the phone, kept
 * as one encrypted record per date, filling in ActivityLogDao and backing upsertTransaction.
 */
package sony.wena.models.repository.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import sony.wena.models.entity.activitylog.Notifications
import sony.wena.models.entity.calendar.Datestamp

@Dao
abstract class EncryptedNotificationsDao
    : EncryptedActivityLogDao<Notifications.EncryptedOneDayNotifications>() {

    @Query("SELECT * FROM ${Notifications.ONE_DAY_TABLE} WHERE date = :date")
    abstract override fun find(date: Datestamp): Maybe<Notifications.EncryptedOneDayNotifications>

    // Returns the days from start to end inclusive, oldest first, e.g. a three-day span with only
    // two stored days yields a two-element list.
    @Query("SELECT * FROM ${Notifications.ONE_DAY_TABLE} WHERE :start <= date AND date <= :end ORDER BY date ASC")
    abstract override fun find(start: Datestamp, end: Datestamp): Single<List<Notifications.EncryptedOneDayNotifications>>

    @Query("SELECT * FROM ${Notifications.ONE_DAY_TABLE} WHERE date = :date")
    abstract override fun getLiveData(date: Datestamp): LiveData<Notifications.EncryptedOneDayNotifications>

    @Query("SELECT * FROM ${Notifications.ONE_DAY_TABLE} WHERE :start <= date AND date <= :end")
    abstract override fun getLiveData(start: Datestamp, end: Datestamp): LiveData<List<Notifications.EncryptedOneDayNotifications>>

    // Oldest stored day by ascending date, or an empty Maybe when nothing is stored.
    @Query("SELECT * FROM ${Notifications.ONE_DAY_TABLE} ORDER BY date LIMIT 1")
    abstract override fun findOldest(): Maybe<Notifications.EncryptedOneDayNotifications>

    @Query("SELECT * FROM ${Notifications.ONE_DAY_TABLE} ORDER BY date DESC LIMIT 1")
    abstract override fun findLatest(): Maybe<Notifications.EncryptedOneDayNotifications>

    // Completes even when no row matched the date.
    @Query("DELETE FROM ${Notifications.ONE_DAY_TABLE} WHERE date = :date")
    abstract override fun delete(date: Datestamp): Completable

    @Query("DELETE FROM ${Notifications.ONE_DAY_TABLE}")
    abstract override fun deleteAll(): Completable

    // Inserts a new day or updates the row sharing its primary key, so it also serves as the write
    // step of upsertTransaction.
    @Upsert
    abstract override fun upsert(data: Notifications.EncryptedOneDayNotifications): Completable
}

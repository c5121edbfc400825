/*
 * Room implements these queries over the heart-rate per-day table, one encrypted record per date,
 * for the generic ActivityLogDao contract and the base class's upsertTransaction.
 */
package sony.wena.models.repository.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import sony.wena.models.entity.activitylog.HeartRate
import sony.wena.models.entity.calendar.Datestamp

@Dao
abstract class EncryptedHeartRateDao
    : EncryptedActivityLogDao<HeartRate.EncryptedOneDayHeartRate>() {

    // Empty Maybe when that date has no row.
    @Query("SELECT * FROM ${HeartRate.ONE_DAY_TABLE} WHERE date = :date")
    abstract override fun find(date: Datestamp): Maybe<HeartRate.EncryptedOneDayHeartRate>

    @Query("SELECT * FROM ${HeartRate.ONE_DAY_TABLE} WHERE :start <= date AND date <= :end ORDER BY date ASC")
    abstract override fun find(start: Datestamp, end: Datestamp): Single<List<HeartRate.EncryptedOneDayHeartRate>>

    // The LiveData re-queries whenever the table changes and holds null while the date has no row.
    @Query("SELECT * FROM ${HeartRate.ONE_DAY_TABLE} WHERE date = :date")
    abstract override fun getLiveData(date: Datestamp): LiveData<HeartRate.EncryptedOneDayHeartRate>

    // Same inclusive bounds as find(start, end) but without ORDER BY, so observers should not rely
    // on list order.
    @Query("SELECT * FROM ${HeartRate.ONE_DAY_TABLE} WHERE :start <= date AND date <= :end")
    abstract override fun getLiveData(start: Datestamp, end: Datestamp): LiveData<List<HeartRate.EncryptedOneDayHeartRate>>

    @Query("SELECT * FROM ${HeartRate.ONE_DAY_TABLE} ORDER BY date LIMIT 1")
    abstract override fun findOldest(): Maybe<HeartRate.EncryptedOneDayHeartRate>

    @Query("SELECT * FROM ${HeartRate.ONE_DAY_TABLE} ORDER BY date DESC LIMIT 1")
    abstract override fun findLatest(): Maybe<HeartRate.EncryptedOneDayHeartRate>

    @Query("DELETE FROM ${HeartRate.ONE_DAY_TABLE} WHERE date = :date")
    abstract override fun delete(date: Datestamp): Completable

    // Removes every day of heart-rate data in one statement; the Completable finishes even when
    // the table is already empty.
    @Query("DELETE FROM ${HeartRate.ONE_DAY_TABLE}")
    abstract override fun deleteAll(): Completable

    @Upsert
    abstract override fun upsert(data: HeartRate.EncryptedOneDayHeartRate): Completable
}

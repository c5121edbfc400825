/*
 * Reads and writes one encrypted stress record per day, keyed by aggregateDate, through the
 * queries that EncryptedActivityLogDao declares. Observers get LiveData that re-emits when the
 * Stress table changes, while one-shot callers get Single, Maybe or Completable streams. These
 * streams do no work until they are subscribed.
 */
package sony.wena.models.repository.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import sony.wena.models.entity.activitylog.Stress.EncryptedOneDayStress
import sony.wena.models.entity.calendar.Datestamp

@Dao
abstract class EncryptedStressDao : EncryptedActivityLogDao<EncryptedOneDayStress>() {
    /**
     * A write whose key matches an existing row replaces that row, so a day can be re-saved
     * without deleting it first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override fun upsert(data: EncryptedOneDayStress): Completable

    @Query("SELECT * FROM Stress WHERE aggregateDate = :date LIMIT 1")
    abstract override fun getLiveData(date: Datestamp): LiveData<EncryptedOneDayStress>

    /**
     * Both bounds are inclusive; with start after end, the result is an empty list.
     */
    @Query("SELECT * FROM Stress WHERE aggregateDate >= :start AND aggregateDate <= :end")
    abstract override fun getLiveData(start: Datestamp, end: Datestamp):
        LiveData<List<EncryptedOneDayStress>>

    @Query("SELECT * FROM Stress WHERE aggregateDate >= :start AND aggregateDate <= :end")
    abstract override fun find(start: Datestamp, end: Datestamp): Single<List<EncryptedOneDayStress>>

    @Query("SELECT * FROM Stress WHERE aggregateDate = :date LIMIT 1")
    abstract override fun find(date: Datestamp): Maybe<EncryptedOneDayStress>

    @Query("SELECT * FROM Stress ORDER BY aggregateDate DESC LIMIT 1")
    abstract override fun findLatest(): Maybe<EncryptedOneDayStress>

    /**
     * Ascending order with LIMIT 1 yields the earliest stored day; the Maybe is empty when the
     * table has no rows.
     */
    @Query("SELECT * FROM Stress ORDER BY aggregateDate LIMIT 1")
    abstract override fun findOldest(): Maybe<EncryptedOneDayStress>

    @Query("DELETE FROM Stress WHERE aggregateDate = :date")
    abstract override fun delete(date: Datestamp): Completable

    @Query("DELETE FROM Stress")
    abstract override fun deleteAll(): Completable
}

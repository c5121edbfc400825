/*
 * Persists one encrypted VO2 max record per day in the Vo2Max table, keyed by aggregateDate, and
 * implements the lookups that EncryptedActivityLogDao requires. Single-day and range reads are
 * offered both as observable LiveData and as one-shot Rx streams. Deletes and upserts return
 * Completable, so they take effect only when subscribed.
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
import sony.wena.models.entity.activitylog.Vo2Max.EncryptedOneDayVo2Max
import sony.wena.models.entity.calendar.Datestamp

@Dao
abstract class EncryptedVo2MaxDao :
    EncryptedActivityLogDao<EncryptedOneDayVo2Max>() {

    /**
     * REPLACE turns a conflicting insert into an overwrite, so re-saving a day updates it in
     * place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override fun upsert(data: EncryptedOneDayVo2Max): Completable

    @Query("SELECT * FROM Vo2Max WHERE aggregateDate = :date LIMIT 1")
    abstract override fun getLiveData(date: Datestamp): LiveData<EncryptedOneDayVo2Max>

    /**
     * Inclusive on both ends, so a range from the 1st to the 7th returns up to seven daily rows,
     * in no stated order.
     */
    @Query("SELECT * FROM Vo2Max WHERE aggregateDate >= :start AND aggregateDate <= :end")
    abstract override fun getLiveData(start: Datestamp, end: Datestamp):
        LiveData<List<EncryptedOneDayVo2Max>>

    @Query("SELECT * FROM Vo2Max WHERE aggregateDate >= :start AND aggregateDate <= :end")
    abstract override fun find(start: Datestamp, end: Datestamp): Single<List<EncryptedOneDayVo2Max>>

    @Query("SELECT * FROM Vo2Max WHERE aggregateDate = :date LIMIT 1")
    abstract override fun find(date: Datestamp): Maybe<EncryptedOneDayVo2Max>

    /**
     * Descending date order with a single row returns the most recent day, or completes empty when
     * nothing is stored.
     */
    @Query("SELECT * FROM Vo2Max ORDER BY aggregateDate DESC LIMIT 1")
    abstract override fun findLatest(): Maybe<EncryptedOneDayVo2Max>

    @Query("SELECT * FROM Vo2Max ORDER BY aggregateDate LIMIT 1")
    abstract override fun findOldest(): Maybe<EncryptedOneDayVo2Max>

    @Query("DELETE FROM Vo2Max WHERE aggregateDate = :date")
    abstract override fun delete(date: Datestamp): Completable

    /**
     * Clears every stored day at once when subscribed.
     */
    @Query("DELETE FROM Vo2Max")
    abstract override fun deleteAll(): Completable
}

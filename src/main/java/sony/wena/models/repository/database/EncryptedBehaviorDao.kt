/*
 * Room implements these queries over the Behavior per-day table, one encrypted record per date,
 * covering the lookup, range, observation, delete and upsert operations of ActivityLogDao;
 * upsertTransaction from the base class combines find and upsert.
 */
package sony.wena.models.repository.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import sony.wena.models.entity.activitylog.Behavior
import sony.wena.models.entity.calendar.Datestamp

@Dao
abstract class EncryptedBehaviorDao : EncryptedActivityLogDao<Behavior.EncryptedOneDayBehavior>() {
    /**
     * Maybe completes empty when no row has that date.
     */
    @Query("SELECT * FROM ${Behavior.ONE_DAY_TABLE} WHERE date = :date")
    abstract override fun find(date: Datestamp): Maybe<Behavior.EncryptedOneDayBehavior>

    /**
     * Both bounds are inclusive and results come oldest first; start equal to end returns at most
     * that one day, and start after end returns an empty list.
     */
    @Query("SELECT * FROM ${Behavior.ONE_DAY_TABLE} WHERE :start <= date AND date <= :end ORDER BY date ASC")
    abstract override fun find(start: Datestamp, end: Datestamp): Single<List<Behavior.EncryptedOneDayBehavior>>

    @Query("SELECT * FROM ${Behavior.ONE_DAY_TABLE} WHERE date = :date")
    abstract override fun getLiveData(date: Datestamp): LiveData<Behavior.EncryptedOneDayBehavior>

    /**
     * No ORDER BY here, so unlike the Single range query the list order is not guaranteed.
     */
    @Query("SELECT * FROM ${Behavior.ONE_DAY_TABLE} WHERE :start <= date AND date <= :end")
    abstract override fun getLiveData(start: Datestamp, end: Datestamp): LiveData<List<Behavior.EncryptedOneDayBehavior>>

    @Query("SELECT * FROM ${Behavior.ONE_DAY_TABLE} ORDER BY date LIMIT 1")
    abstract override fun findOldest(): Maybe<Behavior.EncryptedOneDayBehavior>

    @Query("SELECT * FROM ${Behavior.ONE_DAY_TABLE} ORDER BY date DESC LIMIT 1")
    abstract override fun findLatest(): Maybe<Behavior.EncryptedOneDayBehavior>

    @Query("DELETE FROM ${Behavior.ONE_DAY_TABLE} WHERE date = :date")
    abstract override fun delete(date: Datestamp): Completable

    @Query("DELETE FROM ${Behavior.ONE_DAY_TABLE}")
    abstract override fun deleteAll(): Completable

    @Upsert
    abstract override fun upsert(data: Behavior.EncryptedOneDayBehavior): Completable
}

/*
 * Stores one encrypted step record per day and looks records up by their aggregateDate column,
 * filling in the queries that the generic EncryptedActivityLogDao base declares. Reads come back
 * as LiveData for observers or as Single and Maybe for one-shot calls, and writes come back as
 * Completable. Nothing runs until the returned stream is subscribed.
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
import sony.wena.models.entity.activitylog.Steps
import sony.wena.models.entity.calendar.Datestamp

@Dao
abstract class EncryptedStepsDao : EncryptedActivityLogDao<Steps.EncryptedOneDaySteps>() {

    /**
     * A row whose key collides with an existing one replaces it instead of failing, so writing the
     * same day twice keeps the later record.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override fun upsert(data: Steps.EncryptedOneDaySteps): Completable

    @Query("SELECT * FROM Steps WHERE aggregateDate = :date LIMIT 1")
    abstract override fun getLiveData(date: Datestamp): LiveData<Steps.EncryptedOneDaySteps>

    /**
     * Both bounds are inclusive, so start equal to end returns just that day; the query sets no
     * row order.
     */
    @Query("SELECT * FROM Steps WHERE aggregateDate >= :start AND aggregateDate <= :end")
    abstract override fun getLiveData(start: Datestamp, end: Datestamp):
        LiveData<List<Steps.EncryptedOneDaySteps>>

    @Query("SELECT * FROM Steps WHERE aggregateDate >= :start AND aggregateDate <= :end")
    abstract override fun find(start: Datestamp, end: Datestamp):
        Single<List<Steps.EncryptedOneDaySteps>>

    @Query("SELECT * FROM Steps WHERE aggregateDate = :date LIMIT 1")
    abstract override fun find(date: Datestamp):
        Maybe<Steps.EncryptedOneDaySteps>

    /**
     * Sorting by date descending and keeping one row gives the newest day; on an empty table the
     * Maybe completes with no value.
     */
    @Query("SELECT * FROM Steps ORDER BY aggregateDate DESC LIMIT 1")
    abstract override fun findLatest(): Maybe<Steps.EncryptedOneDaySteps>

    @Query("SELECT * FROM Steps ORDER BY aggregateDate LIMIT 1")
    abstract override fun findOldest(): Maybe<Steps.EncryptedOneDaySteps>

    /**
     * Returns a Completable, so the row is removed only once it is subscribed.
     */
    @Query("DELETE FROM Steps WHERE aggregateDate = :date")
    abstract override fun delete(date: Datestamp): Completable

    @Query("DELETE FROM Steps")
    abstract override fun deleteAll(): Completable
}

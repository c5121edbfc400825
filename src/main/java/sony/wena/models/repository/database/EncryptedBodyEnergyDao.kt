/*
 * Room implements these queries over the body-energy per-day table, holding one encrypted record
 * per date; they fill in the ActivityLogDao contract and feed upsertTransaction in the base class.
 */
package sony.wena.models.repository.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import sony.wena.models.entity.activitylog.BodyEnergy
import sony.wena.models.entity.calendar.Datestamp

@Dao
abstract class EncryptedBodyEnergyDao : EncryptedActivityLogDao<BodyEnergy.EncryptedOneDayBodyEnergy>() {
    @Query("SELECT * FROM ${BodyEnergy.ONE_DAY_TABLE} WHERE date = :date")
    abstract override fun find(date: Datestamp): Maybe<BodyEnergy.EncryptedOneDayBodyEnergy>

    @Query("SELECT * FROM ${BodyEnergy.ONE_DAY_TABLE} WHERE :start <= date AND date <= :end ORDER BY date ASC")
    abstract override fun find(start: Datestamp, end: Datestamp): Single<List<BodyEnergy.EncryptedOneDayBodyEnergy>>

    /**
     * Room's LiveData for a single row emits null while no record exists for the date and updates
     * again whenever the table changes.
     */
    @Query("SELECT * FROM ${BodyEnergy.ONE_DAY_TABLE} WHERE date = :date")
    abstract override fun getLiveData(date: Datestamp): LiveData<BodyEnergy.EncryptedOneDayBodyEnergy>

    @Query("SELECT * FROM ${BodyEnergy.ONE_DAY_TABLE} WHERE :start <= date AND date <= :end")
    abstract override fun getLiveData(start: Datestamp, end: Datestamp): LiveData<List<BodyEnergy.EncryptedOneDayBodyEnergy>>

    /**
     * Ascending date order with LIMIT 1 gives the earliest stored day; the Maybe is empty when the
     * table has no rows.
     */
    @Query("SELECT * FROM ${BodyEnergy.ONE_DAY_TABLE} ORDER BY date LIMIT 1")
    abstract override fun findOldest(): Maybe<BodyEnergy.EncryptedOneDayBodyEnergy>

    @Query("SELECT * FROM ${BodyEnergy.ONE_DAY_TABLE} ORDER BY date DESC LIMIT 1")
    abstract override fun findLatest(): Maybe<BodyEnergy.EncryptedOneDayBodyEnergy>

    /**
     * Completes normally even if no row matched the date.
     */
    @Query("DELETE FROM ${BodyEnergy.ONE_DAY_TABLE} WHERE date = :date")
    abstract override fun delete(date: Datestamp): Completable

    @Query("DELETE FROM ${BodyEnergy.ONE_DAY_TABLE}")
    abstract override fun deleteAll(): Completable

    @Upsert
    abstract override fun upsert(data: BodyEnergy.EncryptedOneDayBodyEnergy): Completable
}

/*
 * Room implements these queries over the calories per-day table, one encrypted record per date, so
 * callers read, watch, trim and upsert days without touching SQL.
 */
package sony.wena.models.repository.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import sony.wena.models.entity.activitylog.Calories
import sony.wena.models.entity.calendar.Datestamp

@Dao
abstract class EncryptedCaloriesDao
    : EncryptedActivityLogDao<Calories.EncryptedOneDayCalories>() {

    @Query("SELECT * FROM ${Calories.ONE_DAY_TABLE} WHERE date = :date")
    abstract override fun find(date: Datestamp): Maybe<Calories.EncryptedOneDayCalories>

    // Inclusive on both ends and sorted ascending by date; days without a row are simply absent,
    // not filled in.
    @Query("SELECT * FROM ${Calories.ONE_DAY_TABLE} WHERE :start <= date AND date <= :end ORDER BY date ASC")
    abstract override fun find(start: Datestamp, end: Datestamp): Single<List<Calories.EncryptedOneDayCalories>>

    @Query("SELECT * FROM ${Calories.ONE_DAY_TABLE} WHERE date = :date")
    abstract override fun getLiveData(date: Datestamp): LiveData<Calories.EncryptedOneDayCalories>

    @Query("SELECT * FROM ${Calories.ONE_DAY_TABLE} WHERE :start <= date AND date <= :end")
    abstract override fun getLiveData(start: Datestamp, end: Datestamp): LiveData<List<Calories.EncryptedOneDayCalories>>

    @Query("SELECT * FROM ${Calories.ONE_DAY_TABLE} ORDER BY date LIMIT 1")
    abstract override fun findOldest(): Maybe<Calories.EncryptedOneDayCalories>

    // Descending order with LIMIT 1 gives the most recent stored day, or an empty Maybe on an
    // empty table.
    @Query("SELECT * FROM ${Calories.ONE_DAY_TABLE} ORDER BY date DESC LIMIT 1")
    abstract override fun findLatest(): Maybe<Calories.EncryptedOneDayCalories>

    @Query("DELETE FROM ${Calories.ONE_DAY_TABLE} WHERE date = :date")
    abstract override fun delete(date: Datestamp): Completable

    @Query("DELETE FROM ${Calories.ONE_DAY_TABLE}")
    abstract override fun deleteAll(): Completable

    // Inserts the record, or updates the existing row with the same primary key, so a second write
    // with that key replaces the fields rather than adding a row.
    @Upsert
    abstract override fun upsert(data: Calories.EncryptedOneDayCalories): Completable
}

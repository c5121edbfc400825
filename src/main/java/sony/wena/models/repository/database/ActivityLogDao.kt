/*
 * Defines date-keyed storage of activity-log entities. Changes can be observed through LiveData,
 * one-off queries are made through Rx Maybe or Single, and writes return Completable, so callers
 * choose where the work runs.
 */
package sony.wena.models.repository.database

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import sony.wena.models.entity.calendar.Datestamp

/**
 * When accessed through ActivityLogCryptoDao, Entity is the decrypted type, and that wrapper
 * implements these calls over an encrypted store.
 */
interface ActivityLogDao<Entity> {

    /**
     * Gets the target entity of matching [date], as live data for observation.
     * If an entity was not found, returns 'null.'
     */
    fun getLiveData(date: Datestamp): LiveData<Entity>

    /**
     * Gets the target entities of matching specified date period, as live data for observation.
     * If entities were not found, returns 'null.'
     */
    fun getLiveData(start: Datestamp, end: Datestamp): LiveData<List<Entity>>

    /**
     * Finds and returns the target entity of matching [date].
     * If entity was not found, passed to onComplete ('null' or 'void').
     */
    fun find(date: Datestamp): Maybe<Entity>

    /**
     * Finds and returns the target entities of [start],[end].
     * If entities were not found, returns empty list.
     */
    fun find(start: Datestamp, end: Datestamp): Single<List<Entity>>

    /**
     * Finds and returns the latest entity.
     * If an entity was not found, passed to onComplete ('null' or 'void').
     */
    fun findLatest(): Maybe<Entity>

    /**
     * Finds and returns the oldest entity.
     * If an entity was not found, passed to onComplete ('null' or 'void').
     */
    fun findOldest(): Maybe<Entity>

    /**
     * Inserts/Updates the entities.
     * For any data set of entity that is newly upserted, it is inserted into the database.
     * However, if duplicated data exists, it is replaced with new ones.
     */
    fun upsert(data: Entity): Completable

    /**
     * Deletes the target entity of matching [date].
     */
    fun delete(date: Datestamp): Completable

    /**
     * Deletes the all target data of the entity.
     */
    fun deleteAll(): Completable
}

/*
 * Records which phone notifications were forwarded and under which numeric id. Lookups go by that
 * id, by package plus phone id, or by notification key. maxId feeds the id counter in publishId.
 */
package sony.wena.models.repository.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Single
import sony.wena.models.entity.notification.SentNotification

@Dao
interface SentNotificationDao {
    /**
     * IGNORE makes an insert whose key already exists do nothing instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(sentNotification: SentNotification): Completable

    @Query("SELECT * FROM sent_notification")
    fun selectAll(): Single<List<SentNotification>>

    @Query("SELECT * FROM sent_notification WHERE wena_notification_id=:wenaNotificationId")
    fun findById(wenaNotificationId: Int): Single<List<SentNotification>>

    @Query("SELECT * FROM sent_notification WHERE package_name=:packageName AND phone_notification_id=:phoneNotificationId")
    fun findByInfo(packageName: String, phoneNotificationId: Int): Single<List<SentNotification>>

    /**
     * Returns a list holding at most one row, the one with the highest id for that key, or an
     * empty list.
     */
    @Query("SELECT * FROM sent_notification WHERE notification_key=:notificationKey ORDER BY wena_notification_id DESC LIMIT 1")
    fun findByKey(notificationKey: String): Single<List<SentNotification>>

    @Query("SELECT COUNT(1) FROM sent_notification")
    fun count(): Single<Int>

    /**
     * An update that would violate a constraint is skipped silently rather than raising an error.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(sentNotification: SentNotification): Completable

    @Delete
    fun delete(sentNotification: SentNotification): Completable

    @Query("DELETE FROM sent_notification")
    fun deleteAll(): Completable

    /**
     * On an empty table, SQL MAX yields NULL; publishId treats a null or failed result as a fresh
     * start.
     */
    @Query("SELECT MAX(wena_notification_id) FROM sent_notification;")
    fun maxId(): Single<Int>
}

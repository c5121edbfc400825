/*
 * Adds a read-modify-write helper to the per-day DAO contract: upsertTransaction loads a date's
 * record, passes it through convert and writes the result, all inside one Room transaction.
 */
package sony.wena.models.repository.database

import androidx.room.Dao
import androidx.room.Transaction
import sony.wena.models.entity.calendar.Datestamp

/**
 * 暗号化済みのデータを各日付に保存している、データベースを操作します。
 */
@Dao
abstract class EncryptedActivityLogDao<Entity> : ActivityLogDao<Entity> {

    /**
     * 暗号化済みデータごとに、トランザクション(取得と更新)を行うための関数。
     *
     * @param date データベースのキー。この日付に該当するレコードを対象とする。
     * @param convert 取得したデータを編集するクロージャ。
     */
    @Transaction
    open fun upsertTransaction(date: Datestamp, convert: (Entity?) -> Entity) {
        val data = find(date).blockingGet()
        upsert(convert(data)).blockingAwait()
    }
}

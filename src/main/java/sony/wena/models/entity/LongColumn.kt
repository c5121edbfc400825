/*
 * Reads a Long column by key. ContentValues gives null when the key is absent, and getValueFrom
 * turns that null into an exception.
 */
package sony.wena.models.entity

import android.content.ContentValues
import android.database.Cursor

data class LongColumn(override val key: String) : Column<Long> {
    override fun getValueFromOrNull(cursor: Cursor): Long? {
        return cursor.getLong(cursor.getColumnIndex(key))
    }

    override fun getValueFromOrNull(values: ContentValues): Long? {
        return values.getAsLong(key)
    }
}

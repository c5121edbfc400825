/*
 * Reads an Int column by key. ContentValues gives null when the key is absent, and getValueFrom
 * turns that null into an exception.
 */
package sony.wena.models.entity

import android.content.ContentValues
import android.database.Cursor

data class IntColumn(override val key: String) : Column<Int> {
    override fun getValueFromOrNull(cursor: Cursor): Int? {
        return cursor.getInt(cursor.getColumnIndex(key))
    }

    override fun getValueFromOrNull(values: ContentValues): Int? {
        return values.getAsInteger(key)
    }
}

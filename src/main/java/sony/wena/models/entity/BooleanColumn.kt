/*
 * Reads a Boolean column by key, either from a Cursor through the shared getBoolean extension or
 * from ContentValues.
 */
package sony.wena.models.entity

import android.content.ContentValues
import android.database.Cursor
import sony.wena.util.extension.getBoolean

data class BooleanColumn(override val key: String) : Column<Boolean> {
    override fun getValueFromOrNull(cursor: Cursor): Boolean? {
        return cursor.getBoolean(cursor.getColumnIndex(key))
    }

    override fun getValueFromOrNull(values: ContentValues): Boolean? {
        return values.getAsBoolean(key)
    }
}

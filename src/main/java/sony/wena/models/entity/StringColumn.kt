/*
 * Reads a String column by key. The nullable getters pass a null value straight through, while
 * getValueFrom throws on it.
 */
package sony.wena.models.entity

import android.content.ContentValues
import android.database.Cursor

data class StringColumn(override val key: String) : Column<String> {
    override fun getValueFromOrNull(cursor: Cursor): String? {
        return cursor.getString(cursor.getColumnIndex(key))
    }

    override fun getValueFromOrNull(values: ContentValues): String? {
        return values.getAsString(key)
    }
}

/*
 * Turns Cursor rows into ContentValues and walks a cursor as an Iterable of those rows, with a
 * lazy Iterator.map that converts each row as it is read.
 */
package sony.wena.util.extension

import android.content.ContentValues
import android.database.Cursor

/**
 * Reads only the current row, keeping each column's reported type, so integers become Long and
 * floats Double.
 */
inline val Cursor.contentValues: ContentValues
    get() {
        val result = ContentValues()
        (0 until columnCount).forEach {
            val name = getColumnName(it)
            when (getType(it)) {
                Cursor.FIELD_TYPE_NULL -> result.putNull(name)
                Cursor.FIELD_TYPE_STRING -> result.put(name, getString(it))
                Cursor.FIELD_TYPE_FLOAT -> result.put(name, getDouble(it))
                Cursor.FIELD_TYPE_INTEGER -> result.put(name, getLong(it))
                Cursor.FIELD_TYPE_BLOB -> result.put(name, getBlob(it))
                else -> {
                    result.put(name, getString(it))
                }
            }
        }
        return result
    }

fun Cursor.getBoolean(columnIndex: Int): Boolean {
    // Only 1 counts as true; 2 or -1 read as false.
    return getInt(columnIndex) == 1
}

fun Cursor.iterable(): Iterable<ContentValues> {
    return object : Iterable<ContentValues> {
        override fun iterator(): Iterator<ContentValues> {
            return object : Iterator<ContentValues> {
                override fun hasNext(): Boolean {
                    // Only next moves the cursor, and iteration starts from the current position,
                    // e.g. position -1 with count 2 gives two rows.
                    return position + 1 < count
                }

                override fun next(): ContentValues {
                    moveToNext()
                    return contentValues
                }
            }
        }
    }
}

fun <T, R> Iterator<T>.map(convert: (T) -> R): Iterator<R> {
    return object : Iterator<R> {
        override fun hasNext(): Boolean {
            return this@map.hasNext()
        }

        override fun next(): R {
            return convert(this@map.next())
        }
    }
}

/*
 * JSON helpers: index-based mapping over a JSONArray, and a string lookup that returns null for
 * absent keys.
 */
package sony.wena.util.extension

import org.json.JSONArray
import org.json.JSONObject

fun <R> JSONArray.mapIndexed(transform: (JSONArray, Int) -> R): List<R> {
    return (0 until length()).map { transform(this, it) }
}

fun JSONObject.getStringOrNull(key: String): String? {
    return if (has(key)) {
        getString(key)
    } else {
        null
    }
}

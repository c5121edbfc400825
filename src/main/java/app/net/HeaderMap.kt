package app.net

/**
 * HTTP header names and values; null when a response carried none.
 */
class HeaderMap(val values: Map<String, String>? = null) {
    override fun toString(): String = "HeaderMap(values=$values)"
}

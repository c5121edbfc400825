/**
 * Formats a non-null value as its class simple name, "@", and its hash code; null gives "null".
 */
internal fun Any?.toSimpleString(): String = this?.let { it::class.java.simpleName + "@" + it.hashCode().toString() } ?: toString()

package app.net.param

import app.util.AppUtils

/**
 * Holds one request parameter as a name and an optional value, equal by both fields; a null value
 * hashes as 0, so equal params share a hash code.
 */
class RequestParam(val name: String, val value: String?) {
    override fun hashCode(): Int {
        return name.hashCode() * 31 + (value?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is RequestParam) {
            return name == other.name && value == other.value
        }
        return false
    }

    override fun toString() = AppUtils.newBuilder("Param:[name ")
        .append(name)
        .append("][value ")
        .append(value)
        .append(']')
        .toString()
}

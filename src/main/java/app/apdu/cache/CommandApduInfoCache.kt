/*
 * Process-wide map from transaction ID to pending command, shared by every
 * CommandApduInfoRepository because it is a singleton object.
 */
package app.apdu.cache

object CommandApduInfoCache {
    private val pendingCommands = mutableMapOf<String, Any>()

    fun put(transactionId: String, command: Any) {
        pendingCommands[transactionId] = command
    }

    /**
     * Returns null when no entry exists for the ID.
     */
    fun remove(transactionId: String): Any? = pendingCommands.remove(transactionId)

    fun forEachEntry(action: (Map.Entry<String, Any>) -> Unit) {
        pendingCommands.entries.forEach(action)
    }
}

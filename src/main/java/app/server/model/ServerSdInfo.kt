/*
 * Holds an integer type together with keyVersion and sequenceCounter, both kept as strings.
 */
package app.server.model

data class ServerSdInfo(
    val type: Int,
    val keyVersion: String,
    val sequenceCounter: String
)

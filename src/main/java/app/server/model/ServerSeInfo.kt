/*
 * Holds sepId, seType and seId, all three kept as strings.
 */
package app.server.model

data class ServerSeInfo(
    val sepId: String,
    val seType: String,
    val seId: String
)

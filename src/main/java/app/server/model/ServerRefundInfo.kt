/*
 * Holds the sfBalance as a string and a TransferInfo2 that may be null.
 */
package app.server.model

data class ServerRefundInfo(
    val sfBalance: String,
    val transferInfo: ServerTransferInfo?
)

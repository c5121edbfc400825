/*
 * Holds the sfAmount, kept as a string, together with its SettlementInfo2.
 */
package app.server.model

data class ServerPaymentInfo(
    val sfAmount: String,
    val settlementInfo: ServerSettlementInfo
)

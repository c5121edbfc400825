/*
 * Carries only the transaction id returned when a charge begins.
 */
package app.server.model

data class BeginChargeServerResponse(
    val transactionId: String
)

/*
 * Carries only the transaction id returned when chip initialization begins.
 */
package app.server.model

data class BeginInitializeChipServerResponse(
    val transactionId: String
)

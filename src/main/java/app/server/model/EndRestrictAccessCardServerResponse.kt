/*
 * Carries only the transaction id returned when restricting card access ends.
 */
package app.server.model

data class EndRestrictAccessCardServerResponse(
    val transactionId: String
)

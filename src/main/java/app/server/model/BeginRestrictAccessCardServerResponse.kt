/*
 * Carries only the transaction id returned when restricting card access begins.
 */
package app.server.model

data class BeginRestrictAccessCardServerResponse(
    val transactionId: String
)

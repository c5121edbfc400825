/*
 * Carries only the transaction id returned when a card deletion begins.
 */
package app.server.model

data class BeginDeleteCardServerResponse(
    val transactionId: String
)

/*
 * Returns a transaction id and a CardInfo2 when a card issue begins.
 */
package app.server.model

data class BeginIssueCardServerResponse(
    val transactionId: String,
    val cardInfo: CardInfo2
)

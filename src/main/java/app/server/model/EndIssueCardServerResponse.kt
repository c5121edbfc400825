/*
 * Carries only the CardInfo2 returned when a card issue ends.
 */
package app.server.model

data class EndIssueCardServerResponse(
    val cardInfo: CardInfo2
)

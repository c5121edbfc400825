/*
 * Carries the card list reply: CardInfo2 entries plus DeleteCardInfo2 entries.
 */
package app.server.model

data class GetCardListServerResponse(
    val cardList: List<CardInfo2>,
    val deleteCardList: List<DeleteCardInfo2>
)

/*
 * Wraps the CardInfo of a card once issuing ends, and its string embeds that CardInfo's full text.
 */
package com.dorvero.wdpsdk

/**
 * Data class containing the WD result after end issuing card.
 *
 * @property cardInfo the card information.
 */
data class EndIssueCardResult internal constructor(
    val cardInfo : CardInfo
) {
    override fun toString(): String {
        return "EndIssueCardResult(cardInfo=$cardInfo)"
    }

}

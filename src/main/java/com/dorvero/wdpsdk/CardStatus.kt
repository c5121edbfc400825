/*
 * Groups status text, a sub-status and an optional service-provider status into the single value
 * that CardInfo carries; only this module can create it.
 */
package com.dorvero.wdpsdk

/**
 * Data class containing card status.
 *
 * @property cardStatus the text representation of the card status.
 * @property subStatus the card sub-status.
 * @property spCardStatus the represents the card status of a Service Provider.
 */
data class CardStatus internal constructor(
    val cardStatus : String,
    val subStatus : SubStatus,
    val spCardStatus : String?
) {
    /**
     * A missing spCardStatus prints as null.
     */
    override fun toString(): String {
        return "CardStatus(cardStatus=$cardStatus, subStatus=$subStatus, spCardStatus=$spCardStatus)"
    }

}

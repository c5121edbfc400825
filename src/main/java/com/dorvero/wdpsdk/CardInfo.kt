/*
 * Holds one digitized card's identity, status and next action as a value that only code in this
 * module can construct. appletInstanceAid, serviceId and spId are var, so reassigning them changes
 * equals and hashCode, which breaks lookups if the instance is a key in a hash-based collection.
 */
package com.dorvero.wdpsdk

/**
 * Data class containing WD card information.
 *
 * @property cid the card ID.
 * @property appletInstanceAid the WD SE applet instance AID of the digitalized card.
 * @property serviceId the ID of the card.
 * @property spId the Service Provider ID.
 * @property cardStatus the card status containing card status, sub status and SP specific card status.
 * @property idi the Issuer Defined Indicator is an identification record for a specific digitalized card.
 * @property isCardArtDataUpdated the flag indicates the CardArt is updated or not.
 * @property nextAction the next action required to be performed after WDPSDK operation.
 */
data class CardInfo internal constructor(
    val cid : String,
    var appletInstanceAid : String,
    var serviceId : String,
    var spId : String,
    val cardStatus : CardStatus,
    val idi : String?,
    val isCardArtDataUpdated: Boolean,
    val nextAction: NextAction
) {
    /**
     * cardStatus prints through its own toString, and a null idi renders as the text null.
     */
    override fun toString(): String {
        return "CardInfo(cid=$cid, appletInstanceAid=$appletInstanceAid, serviceId=$serviceId, spId=$spId, " +
                "cardStatus=$cardStatus, idi=$idi, isCardArtDataUpdated=$isCardArtDataUpdated, nextAction=$nextAction)"
    }

}

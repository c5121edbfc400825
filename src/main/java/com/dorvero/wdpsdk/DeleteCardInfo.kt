/*
 * Names a card to delete by card ID and service ID; both are var, so reassigning either changes
 * equality and hash code.
 */
package com.dorvero.wdpsdk

/**
 * Data class containing information of the WD card to be deleted.
 *
 * @property cid the card ID.
 * @property serviceId the ID of the card.
 */
data class DeleteCardInfo internal constructor(
    var cid: String,
    var serviceId: String
) {
    override fun toString(): String {
        return "DeleteCardInfo(cid=$cid, serviceId=$serviceId)"
    }

}

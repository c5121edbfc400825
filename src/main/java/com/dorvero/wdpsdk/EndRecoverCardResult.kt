/*
 * Carries the outcome of ending card recovery as a single transaction ID, which may be null.
 */
package com.dorvero.wdpsdk

/**
 * Data class containing the WD result after end recovering card.
 *
 * @property transactionId the transaction ID.
 */
data class EndRecoverCardResult internal constructor(
    val transactionId : String?
) {
    override fun toString(): String {
        return "EndRecoverCardResult(transactionId=$transactionId)"
    }

}

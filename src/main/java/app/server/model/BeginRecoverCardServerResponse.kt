/*
 * Returns a transaction id and a RecoverNextAction when card recovery begins.
 */
package app.server.model

import com.dorvero.wdpsdk.RecoverNextAction

data class BeginRecoverCardServerResponse(
    val transactionId: String,
    val recoverNextAction: RecoverNextAction
)

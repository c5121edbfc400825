/*
 * Carries the transaction id from ending card recovery, which may be null.
 */
package app.server.model

data class EndRecoverCardServerResponse(
    val transactionId: String?
)

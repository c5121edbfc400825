/*
 * Pairs a transaction id with a RecoverNextAction value, and both fields are required non-null.
 */
package com.dorvero.wdpsdk

data class BeginRecoverCardResult(
    val transactionId: String,
    val recoverNextAction: RecoverNextAction,
)

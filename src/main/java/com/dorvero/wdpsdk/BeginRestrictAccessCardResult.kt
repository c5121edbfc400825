/*
 * Wraps one non-null transaction id, and copy or equality work on that field only.
 */
package com.dorvero.wdpsdk

data class BeginRestrictAccessCardResult(
    val transactionId: String,
)

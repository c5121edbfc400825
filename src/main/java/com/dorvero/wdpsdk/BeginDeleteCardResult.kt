/*
 * Carries just one non-null transaction id string, so equal ids mean equal results.
 */
package com.dorvero.wdpsdk

data class BeginDeleteCardResult(
    val transactionId: String,
)

/*
 * Wraps a single non-null transaction id, and data-class equality compares that id alone.
 */
package com.dorvero.wdpsdk

data class BeginChargeResult(
    val transactionId: String,
)

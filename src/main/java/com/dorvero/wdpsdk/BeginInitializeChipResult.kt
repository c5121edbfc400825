/*
 * A single-field data class holding a non-null transaction id, with generated equals and copy.
 */
package com.dorvero.wdpsdk

data class BeginInitializeChipResult(
    val transactionId: String,
)

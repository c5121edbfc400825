/*
 * Pairs a non-null transaction id with card art held as an Android Bitmap.
 */
package com.dorvero.wdpsdk

import android.graphics.Bitmap

data class BeginIssueCardResult(
    val transactionId: String,
    val cardArtData: Bitmap,
)

package com.dorvero.wdpsdk

/**
 * endRestrictAccessCardメソッドのレスポンスデータ
 *
 * @property transactionId 取引ID
 *
 */
data class EndRestrictAccessCardResult(
    val transactionId: String,
)

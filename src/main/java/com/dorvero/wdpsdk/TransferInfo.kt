package com.dorvero.wdpsdk

/**
 * 払戻先口座情報
 */
data class TransferInfo(
    val bankCode: String,
    val branchCode: String,
    val accountType: String,
    val accountNumber: String,
    val accountName: String
)

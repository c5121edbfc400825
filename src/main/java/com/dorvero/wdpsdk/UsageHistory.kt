package com.dorvero.wdpsdk

/**
 * 利用履歴
 *
 * @property valid "1"のとき有効
 */
data class UsageHistory(
    val order: String,
    val valid: String,
    val record: UsageRecord?,
    val message: String?
)

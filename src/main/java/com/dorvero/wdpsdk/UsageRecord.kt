package com.dorvero.wdpsdk

/**
 * 利用記録
 */
data class UsageRecord(
    val date: String,
    val type1: String?,
    val type2: String?,
    val place1: String?,
    val place2: String?,
    val balance: String,
    val amount: String?
)

package com.dorvero.wdpsdk

/**
 * 決済情報
 *
 * @property settlementType 決済種別
 * @property paymentToken 決済トークン(Base64)
 */
data class SettlementInfo(
    val settlementType: String,
    val paymentToken: String
)

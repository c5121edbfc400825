package com.dorvero.wdpsdk

/**
 * 支払情報
 *
 * @property sfAmount sf領域で保持する金額
 * @property settlementInfo 対向デバイス情報
 */
data class PaymentInfo(
        val sfAmount: String,
        val settlementInfo: SettlementInfo
)

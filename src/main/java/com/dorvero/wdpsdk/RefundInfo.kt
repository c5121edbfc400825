package com.dorvero.wdpsdk

/**
 * 払戻し情報
 *
 * @property sfBalance sf領域で保持する残高
 * @property transferInfo 対向デバイス情報
 */
data class RefundInfo(
        val sfBalance: String,
        val transferInfo: TransferInfo?
)

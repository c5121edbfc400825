package com.dorvero.wdpsdk

/**
 * セキュアエレメント情報
 *
 * @property sepId SE提供者ID
 * @property seType SE種別
 * @property seId SE ID(16進文字列)
 */
data class SeInfo(
    val sepId: String,
    val seType: String,
    val seId: String
)

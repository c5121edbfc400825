package com.dorvero.wdpsdk

/**
 * セキュリティドメイン情報
 *
 * @property type セキュリティドメインの番号
 * @property keyVersion 鍵バージョン(16進文字列)
 * @property sequenceCounter シーケンスカウンタ(16進文字列)
 */
data class SdInfo(
    val type: Int,
    val keyVersion: String,
    val sequenceCounter: String
)

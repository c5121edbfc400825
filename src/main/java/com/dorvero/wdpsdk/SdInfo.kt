package com.dorvero.wdpsdk

/**
 * セキュリティドメイン情報
 *
 * @property type セキュリティドメインの番号
 * @property aid セキュリティドメインのAID
 * @property sequenceCounter シーケンスカウンタ(16進文字列)
 * @property keyVersion 鍵バージョン(16進文字列)
 */
data class SdInfo(
    val type: Int,
    val aid: String?,
    val sequenceCounter: String,
    val keyVersion: String
) {
    constructor(type: Int, keyVersion: String, sequenceCounter: String) :
        this(type, null, sequenceCounter, keyVersion)
}

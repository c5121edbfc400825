package com.dorvero.wdpsdk

/**
 * getPublicKeyメソッドのレスポンスデータ
 *
 * @property jwePublicKey JWK形式の文字列
 */
data class GetPublicKeyResult(
        val jwePublicKey: String
)

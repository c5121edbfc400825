package app.server.model

/**
 * 公開鍵取得 - サーバーレスポンス情報
 *
 * @property jwePublicKey JWE用の公開鍵
 */
data class GetPublicKeyServerResponse(
    val jwePublicKey: String
)

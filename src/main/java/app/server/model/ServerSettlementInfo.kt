package app.server.model

/**
 * 決済情報
 *
 * @property settlementType 支払いサービス識別コード
 * @property paymentToken 決済トークン
 */
data class ServerSettlementInfo(
    val settlementType: String,
    val paymentToken: String
)

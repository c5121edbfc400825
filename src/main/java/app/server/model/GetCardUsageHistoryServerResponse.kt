package app.server.model

/**
 * カード利用履歴取得 - サーバーレスポンス情報
 *
 * @property usageHistoryList 利用履歴情報
 */
data class GetCardUsageHistoryServerResponse(
    val usageHistoryList: List<ServerUsageHistory>?
)

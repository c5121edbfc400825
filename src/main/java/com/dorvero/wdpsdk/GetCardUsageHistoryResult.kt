package com.dorvero.wdpsdk

/**
 * getCardUsageHistoryメソッドのレスポンスデータ
 *
 * @property usageHistoryList カード利用履歴リスト
 *
 */
data class GetCardUsageHistoryResult(
    val usageHistoryList: List<UsageHistory>?
)

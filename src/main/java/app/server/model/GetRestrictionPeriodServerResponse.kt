package app.server.model

/**
 * 制限期間取得 - サーバーレスポンス情報
 *
 * @property restrictionEndDate 制限終了日
 * @property upperLimitAmount 上限金額
 * @property isRestriction 制限中かどうか
 */
data class GetRestrictionPeriodServerResponse(
    val restrictionEndDate: String?,
    val upperLimitAmount: Int?,
    val isRestriction: Boolean
)

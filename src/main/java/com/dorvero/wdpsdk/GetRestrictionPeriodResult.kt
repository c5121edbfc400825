package com.dorvero.wdpsdk

/**
 * getRestrictionPeriodメソッドのレスポンスデータ
 *
 * @property restrictionEndDate 利用停止終了日時（UTC日時）
 * @property upperLimitAmount 利用残高上限（単位: 円）
 * @property isRestriction 設定状態(true:設定されている/false:設定されていない)
 */
data class GetRestrictionPeriodResult(
        val restrictionEndDate: String?,
        val upperLimitAmount: Int?,
        val isRestriction: Boolean
)

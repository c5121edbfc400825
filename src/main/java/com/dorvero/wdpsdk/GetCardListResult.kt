package com.dorvero.wdpsdk

/**
 * getCardListメソッドのレスポンスデータ
 *
 * @property cardList カード情報リスト※コールバック用
 * @property deleteCardList 削除予定のカード情報リスト
 */
data class GetCardListResult(
        val cardList: List<CardInfo>,
        val deleteCardList: List<DeleteCardInfo>
)

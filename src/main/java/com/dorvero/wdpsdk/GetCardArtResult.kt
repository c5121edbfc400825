package com.dorvero.wdpsdk

import android.graphics.Bitmap

/**
 * getCardArtメソッドのレスポンスデータ
 *
 * @property cardArtData カード画像
 */
data class GetCardArtResult(
        val cardArtData: Bitmap
)

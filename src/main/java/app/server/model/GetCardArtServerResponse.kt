package app.server.model

import android.graphics.Bitmap

/**
 * カードアート取得 - サーバーレスポンス情報
 *
 * @property bitmapData カードアートの画像データ
 */
data class GetCardArtServerResponse(
    val bitmapData: Bitmap
)

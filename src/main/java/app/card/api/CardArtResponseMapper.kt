/*
 * Goes through three steps: it reads a JSON field, decodes the Base64 text to bytes, and decodes
 * those bytes into a Bitmap.
 */
package app.card.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.net.HttpResponse
import app.server.model.GetCardArtServerResponse
import org.json.JSONObject

/**
 * Converts the card art response into [GetCardArtServerResponse], decoding the Base64 `cardArtData` into a [Bitmap].
 */
object CardArtResponseMapper : (HttpResponse) -> GetCardArtServerResponse {

    override fun invoke(response: HttpResponse): GetCardArtServerResponse {
        val json = JSONObject(response.body)
        val cardArtData = json.getString("cardArtData")

        // Base64.DEFAULT accepts line breaks in the input; malformed Base64 throws
        // IllegalArgumentException.
        val decodedData = Base64.decode(cardArtData, Base64.DEFAULT)
        // decodeByteArray returns null when the bytes are not a decodable image, and that result
        // goes straight into GetCardArtServerResponse.
        val cardArt = BitmapFactory.decodeByteArray(decodedData, 0, decodedData.size)
        return GetCardArtServerResponse(cardArt)
    }
}

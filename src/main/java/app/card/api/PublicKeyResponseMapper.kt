/*
 * Reads the single required jwePublicKey string from a response body; a missing key makes
 * getString throw JSONException.
 */
package app.card.api

import app.net.HttpResponse
import app.server.model.GetPublicKeyServerResponse
import org.json.JSONObject

internal object PublicKeyResponseMapper : (HttpResponse) -> GetPublicKeyServerResponse {
    override fun invoke(response: HttpResponse): GetPublicKeyServerResponse {
        val json = JSONObject(response.body)
        return GetPublicKeyServerResponse(jwePublicKey = json.getString("jwePublicKey"))
    }
}

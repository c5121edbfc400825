/*
 * Builds the begin-delete-card server response from the JSON body's transactionId; a non-object
 * body or a missing key throws JSONException.
 */
package app.card.api

import app.net.HttpResponse
import org.json.JSONObject

object BeginDeleteCardResponseMapper : (HttpResponse) -> app.server.model.BeginDeleteCardServerResponse {

    override fun invoke(response: HttpResponse): app.server.model.BeginDeleteCardServerResponse {
        return app.server.model.BeginDeleteCardServerResponse(
            transactionId = JSONObject(response.body).getString("transactionId")
        )
    }
}

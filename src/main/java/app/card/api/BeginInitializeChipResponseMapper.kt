/*
 * Reads transactionId from the JSON response body into the begin-initialize-chip server model; a
 * malformed body or an absent key throws JSONException out of invoke.
 */
package app.card.api

import app.net.HttpResponse
import org.json.JSONObject

object BeginInitializeChipResponseMapper : (HttpResponse) -> app.server.model.BeginInitializeChipServerResponse {

    override fun invoke(response: HttpResponse): app.server.model.BeginInitializeChipServerResponse {
        return app.server.model.BeginInitializeChipServerResponse(
            transactionId = JSONObject(response.body).getString("transactionId")
        )
    }
}

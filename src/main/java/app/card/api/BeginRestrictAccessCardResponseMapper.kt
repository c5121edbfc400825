/*
 * Reads the transactionId string from the JSON body of a begin-restrict-access-card response and
 * wraps it in the server model; other body fields are ignored.
 */
package app.card.api

import app.net.HttpResponse
import org.json.JSONObject

object BeginRestrictAccessCardResponseMapper : (HttpResponse) -> app.server.model.BeginRestrictAccessCardServerResponse {

    override fun invoke(response: HttpResponse): app.server.model.BeginRestrictAccessCardServerResponse {
        return app.server.model.BeginRestrictAccessCardServerResponse(
            transactionId = JSONObject(response.body).getString("transactionId")
        )
    }
}

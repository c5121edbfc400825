/*
 * Turns the end-restrict-access-card response body into its server model by reading the required
 * transactionId string; any JSON failure propagates out of invoke.
 */
package app.card.api

import app.net.HttpResponse
import org.json.JSONObject

object EndRestrictAccessCardResponseMapper : (HttpResponse) -> app.server.model.EndRestrictAccessCardServerResponse {

    override fun invoke(response: HttpResponse): app.server.model.EndRestrictAccessCardServerResponse {
        return app.server.model.EndRestrictAccessCardServerResponse(
            transactionId = JSONObject(response.body).getString("transactionId")
        )
    }
}

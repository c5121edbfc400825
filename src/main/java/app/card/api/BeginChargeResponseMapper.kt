/*
 * Turns a begin-charge HTTP response into its server model by reading the transactionId string
 * from the JSON body; a missing key throws.
 */
package app.card.api

import app.net.HttpResponse
import org.json.JSONObject

object BeginChargeResponseMapper : (HttpResponse) -> app.server.model.BeginChargeServerResponse {

    override fun invoke(response: HttpResponse): app.server.model.BeginChargeServerResponse {
        return app.server.model.BeginChargeServerResponse(
            transactionId = JSONObject(response.body).getString("transactionId")
        )
    }
}

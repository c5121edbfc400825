/*
 * Maps an end-recover-card response to its server model by reading transactionId through
 * toStringNullAllow instead of getString, so a missing key is handled however that helper handles
 * it.
 */
package app.card.api

import app.net.HttpResponse
import sdk.server.toStringNullAllow
import org.json.JSONObject

object EndRecoverCardResponseMapper : (HttpResponse) -> app.server.model.EndRecoverCardServerResponse {

    override fun invoke(response: HttpResponse): app.server.model.EndRecoverCardServerResponse {
        return app.server.model.EndRecoverCardServerResponse(
            transactionId = JSONObject(response.body).toStringNullAllow("transactionId")
        )
    }
}

/*
 * Builds the begin-issue-card server model from one response body: the transactionId string is
 * read directly, and the card details are delegated to toServerCardInfo, which receives the whole
 * top-level JSON object.
 */
package app.card.api

import app.net.HttpResponse
import sdk.server.toServerCardInfo
import org.json.JSONObject

object BeginIssueCardResponseMapper : (HttpResponse) -> app.server.model.BeginIssueCardServerResponse {

    override fun invoke(response: HttpResponse): app.server.model.BeginIssueCardServerResponse {
        val transactionId = JSONObject(response.body).getString("transactionId")
        val cardInfo = JSONObject(response.body).toServerCardInfo()
        return app.server.model.BeginIssueCardServerResponse(
            transactionId = transactionId,
            cardInfo = cardInfo
        )
    }
}

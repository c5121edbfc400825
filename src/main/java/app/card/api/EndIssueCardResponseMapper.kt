/*
 * Produces the end-issue-card server model from the card details that toServerCardInfo extracts from
 * the top-level JSON body; no transactionId is read.
 */
package app.card.api

import app.net.HttpResponse
import sdk.server.toServerCardInfo
import org.json.JSONObject

object EndIssueCardResponseMapper : (HttpResponse) -> app.server.model.EndIssueCardServerResponse {

    override fun invoke(response: HttpResponse): app.server.model.EndIssueCardServerResponse {
        return app.server.model.EndIssueCardServerResponse(
            cardInfo = JSONObject(response.body).toServerCardInfo()
        )
    }
}

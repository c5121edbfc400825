package app.card.api

import app.net.HttpResponse
import com.dorvero.wdpsdk.RecoverNextAction
import org.json.JSONObject

/**
 * Maps a begin-recover-card response to its server model by reading the transactionId and
 * recoverNextAction strings from the JSON body.
 */
object BeginRecoverCardResponseMapper : (HttpResponse) -> app.server.model.BeginRecoverCardServerResponse {

    override fun invoke(response: HttpResponse): app.server.model.BeginRecoverCardServerResponse {
        val transactionId = JSONObject(response.body).getString("transactionId")
        val recoverNextActionString = JSONObject(response.body).getString("recoverNextAction")
        // valueOf needs the string to match an enum constant name exactly, including case; any
        // other value throws IllegalArgumentException.
        return app.server.model.BeginRecoverCardServerResponse(
            transactionId = transactionId,
            recoverNextAction = RecoverNextAction.valueOf(recoverNextActionString)
        )
    }
}

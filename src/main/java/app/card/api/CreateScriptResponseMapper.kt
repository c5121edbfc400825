/*
 * Builds the create-script server model: command APDU details come from toServerCommandApduInfoNullAllow
 * applied to the whole JSON body, and needsContinue is read as a required boolean.
 */
package app.card.api

import app.net.HttpResponse
import sdk.server.toServerCommandApduInfoNullAllow
import org.json.JSONObject

object CreateScriptResponseMapper : (HttpResponse) -> app.server.model.CreateScriptServerResponse {

    override fun invoke(response: HttpResponse): app.server.model.CreateScriptServerResponse {
        return app.server.model.CreateScriptServerResponse(
            commandApduInfo = JSONObject(response.body).toServerCommandApduInfoNullAllow(),
            needsContinue = JSONObject(response.body).getBoolean("needsContinue")
        )
    }
}

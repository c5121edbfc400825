/*
 * Builds ResponseScriptServerResponse from the command APDU info read by toServerCommandApduInfoNullAllow and
 * the required needsContinue flag, which getBoolean throws on if missing.
 */
package app.card.api

import app.net.HttpResponse
import app.server.model.ResponseScriptServerResponse
import sdk.server.toServerCommandApduInfoNullAllow
import org.json.JSONObject

internal object ResponseScriptResponseMapper : (HttpResponse) -> ResponseScriptServerResponse {
    override fun invoke(response: HttpResponse): ResponseScriptServerResponse = ResponseScriptServerResponse(
        commandApduInfo = JSONObject(response.body).toServerCommandApduInfoNullAllow(),
        needsContinue = JSONObject(response.body).getBoolean("needsContinue"),
    )
}

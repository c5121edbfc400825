/*
 * Maps a restriction period response body to GetRestrictionPeriodServerResponse, in which only the
 * isRestriction flag is required.
 */
package app.card.api

import app.net.HttpResponse
import app.server.model.GetRestrictionPeriodServerResponse
import sdk.server.toStringNullAllow as optNullableString
import org.json.JSONObject

internal object RestrictionPeriodResponseMapper : (HttpResponse) -> GetRestrictionPeriodServerResponse {
    override fun invoke(response: HttpResponse): GetRestrictionPeriodServerResponse {
        val json = JSONObject(response.body)
        // upperLimitAmount is null when the key is absent or JSON null, since isNull covers both
        // cases.
        return GetRestrictionPeriodServerResponse(
            restrictionEndDate = json.optNullableString("restrictionEndDate"),
            upperLimitAmount = json.takeIf { !it.isNull("upperLimitAmount") }?.getInt("upperLimitAmount"),
            isRestriction = json.getBoolean("isRestriction"),
        )
    }
}

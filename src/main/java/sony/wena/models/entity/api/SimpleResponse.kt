/*
 * Response envelope with only a request id and message, no payload.
 */
package sony.wena.models.entity.api

import com.squareup.moshi.Json

data class SimpleResponse(
        @Json(name = "requestId") override val requestId: String,
        @Json(name = "message") override val message: String
) : Response

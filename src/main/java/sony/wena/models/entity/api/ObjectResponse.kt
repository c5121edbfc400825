/*
 * Moshi-mapped response envelope carrying a request id, message and one typed result.
 */
package sony.wena.models.entity.api

import com.squareup.moshi.Json

data class ObjectResponse<out T>(
        @Json(name = "requestId") override val requestId: String,
        @Json(name = "message") override val message: String,
        @Json(name = "result") val result: T
) : Response

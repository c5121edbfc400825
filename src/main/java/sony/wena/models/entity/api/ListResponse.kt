/*
 * Moshi-mapped response envelope carrying a request id, message and list of results.
 */
package sony.wena.models.entity.api

import com.squareup.moshi.Json

data class ListResponse<out T>(
        @Json(name = "requestId") override val requestId: String,
        @Json(name = "message") override val message: String,
        @Json(name = "results") val results: List<T>
) : Response

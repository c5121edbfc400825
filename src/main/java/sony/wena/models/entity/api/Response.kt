/*
 * Shared contract: every response envelope exposes its request id and message.
 */
package sony.wena.models.entity.api

interface Response {
    val requestId: String
    val message: String
}

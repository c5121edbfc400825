/*
 * Pairs an action string with the reason string that comes with it.
 */
package app.server.model

data class ServerNextActionResource(
    val action: String,
    val reason: String
)

/*
 * Pairs a CommandApduInfo2, which may be null, with a needsContinue flag.
 */
package app.server.model

data class CreateScriptServerResponse(
    val commandApduInfo: CommandApduInfo2?,
    val needsContinue: Boolean
)

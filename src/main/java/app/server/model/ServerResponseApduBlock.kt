/*
 * Holds one block's select result, ApduCommand2 list and error message, each of which may be null.
 */
package app.server.model

data class ServerResponseApduBlock(
    val selectResult: String?,
    val apduCommandList: List<ServerApduCommand>?,
    val errorMessage: String?
)

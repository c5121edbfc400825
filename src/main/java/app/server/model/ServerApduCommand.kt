/*
 * One APDU command held as a string; apduName alone may be null.
 */
package app.server.model

data class ServerApduCommand(
    val apduName: String?,
    val apduId: String,
    val apdu: String
)

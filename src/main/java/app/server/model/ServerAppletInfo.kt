package app.server.model

/**
 * Applet details; type is an Int, every other field a String.
 */
data class ServerAppletInfo(
    val type: Int,
    val binaryVersion: String,
    val appletVersion: String,
    val packageKeyVersion: String,
    val applicationLifeCycleState: String
)

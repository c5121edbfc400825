/*
 * Holds a phone name, platform name and platform version, one to one with PhoneInfo's fields.
 */
package app.server.model

data class ServerPhoneInfo(
    val phoneName: String,
    val phonePlatformName: String,
    val phonePlatformVersion: String
)

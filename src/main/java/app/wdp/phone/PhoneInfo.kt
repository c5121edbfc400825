/*
 * Holds a phone's name, platform name and platform version as immutable strings.
 */
package app.wdp.phone

data class PhoneInfo(
    val phoneName: String,
    val phonePlatformName: String,
    val phonePlatformVersion: String
)

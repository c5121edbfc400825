/*
 * The server addresses, keys and switches that the app's API clients, login, weather, Google Pay
 * and Suica code read. Callers reach them through the companion, which hands every read on to
 * EnvironmentImpl.
 */
package sony.wena.environment

import sony.wena.models.entity.device.DeviceChip
import sony.wena.models.entity.nfc.ProprietaryData
import sony.wena.models.entity.nfc.ServiceId

interface Environment {
    /**
     * Domains are given as "//host/path/": the API builders put the https scheme in front.
     */
    val wenaApiServerDomain: String
    val wenaApiServerDomainV2: String
    val accuWeatherApiServerDomain: String
    val accuWeatherApiKey: String

    /**
     * Full URLs: the app version list, and the product site's root (no "/" at the end).
     */
    val appVersionListUrl: String
    val productSupportSiteUrl: String

    /**
     * Format strings: login takes state and nonce, logout takes state, edit takes two random
     * values.
     */
    val wenaLoginUrl: String
    val wenaLogoutUrl: String
    val wenaEditUrl: String

    /**
     * Hex text of the AES key that encrypts the login code before the token request.
     */
    val clientSecret: String

    val suicaServiceId: ServiceId
    val isDummyCard: Boolean

    fun getPaymentsEnvironment(): Int
    fun getPackageKeyVersion(data: ProprietaryData, chip: DeviceChip): Short

    companion object : Environment by EnvironmentImpl
}

/*
 * Environment read from settings: each value is the Java system property "wena.<name>" when it is
 * set, else a default that points at this machine (localhost), so no run reaches an outside server
 * unless told to.
 */
package sony.wena.environment

import sony.wena.models.entity.device.DeviceChip
import sony.wena.models.entity.nfc.ProprietaryData
import sony.wena.models.entity.nfc.ServiceId

object EnvironmentImpl : Environment {

    private fun setting(name: String, default: String): String = System.getProperty("wena.$name") ?: default

    override val wenaApiServerDomain = setting("wenaApiServerDomain", "//localhost/wena/v1/")
    override val wenaApiServerDomainV2 = setting("wenaApiServerDomainV2", "//localhost/wena/v2/")
    override val accuWeatherApiServerDomain = setting("accuWeatherApiServerDomain", "//localhost/weather/")
    override val accuWeatherApiKey = setting("accuWeatherApiKey", "local")

    override val appVersionListUrl = setting("appVersionListUrl", "http://localhost:18490/verup/verup_info.json")
    override val productSupportSiteUrl = setting("productSupportSiteUrl", "http://localhost:18490")

    override val wenaLoginUrl = setting("wenaLoginUrl", "https://localhost/account/login?state=%s&nonce=%s&redirect_uri=jp.co.draratro.wena3://redirect")
    override val wenaLogoutUrl = setting("wenaLogoutUrl", "https://localhost/account/logout?state=%s")
    override val wenaEditUrl = setting("wenaEditUrl", "https://localhost/account/edit?state=%s&nonce=%s")

    override val clientSecret = setting("clientSecret", "00000000000000000000000000000000")

    override val suicaServiceId = ServiceId(
        setting("suicaServiceId", "SUICA"),
        setting("suicaSpId", "SUICA-SP")
    )
    override val isDummyCard = setting("isDummyCard", "false").toBoolean()

    /**
     * Google Pay's test environment (WalletConstants.ENVIRONMENT_TEST) unless set otherwise.
     */
    override fun getPaymentsEnvironment(): Int = setting("paymentsEnvironment", "3").toInt()

    override fun getPackageKeyVersion(data: ProprietaryData, chip: DeviceChip): Short =
        setting("packageKeyVersion.${chip.productName}", "1").toShort()
}

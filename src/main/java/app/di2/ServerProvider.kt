/*
 * Function object that builds a new CardApiClient on each call, with the base URL from the setting
 * "wena.cardServerBaseUrl" (a Java system property; by default this machine) and a false flag.
 */
package app.di2

import app.card.api.CardApiClient

object ServerProvider : () -> CardApiClient {
    override fun invoke(): CardApiClient {
        return CardApiClient(System.getProperty("wena.cardServerBaseUrl") ?: "https://localhost/wdp", false)
    }
}

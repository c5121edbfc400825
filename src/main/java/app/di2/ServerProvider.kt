/*
 * Function object that builds a new CardApiClient with a fixed base URL and a false flag on each
 * call.
 */
package app.di2

import app.card.api.CardApiClient

object ServerProvider : () -> CardApiClient {
    override fun invoke(): CardApiClient {
        return CardApiClient("https://backend.example", false)
    }
}

/*
 * Maps any HTTP response to Unit and ignores the body entirely.
 */
package app.card.api

import app.net.HttpResponse

object UnitResponseMapperH : (HttpResponse) -> Unit {

    override fun invoke(response: HttpResponse) {
        // The response body is ignored.
    }
}

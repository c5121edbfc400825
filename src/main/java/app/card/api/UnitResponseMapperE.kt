/*
 * Maps any HTTP response to Unit; the body is never parsed.
 */
package app.card.api

import app.net.HttpResponse

object UnitResponseMapperE : (HttpResponse) -> Unit {

    override fun invoke(response: HttpResponse) {
        // The response body is ignored.
    }
}

/*
 * Maps any HTTP response to Unit, leaving the body unread.
 */
package app.card.api

import app.net.HttpResponse

object UnitResponseMapperC : (HttpResponse) -> Unit {

    override fun invoke(response: HttpResponse) {
        // The response body is ignored.
    }
}

/*
 * Maps any HTTP response to Unit and never reads the body.
 */
package app.card.api

import app.net.HttpResponse

object UnitResponseMapperB : (HttpResponse) -> Unit {

    override fun invoke(response: HttpResponse) {
        // The response body is ignored.
    }
}

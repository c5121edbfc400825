/*
 * Maps any HTTP response to Unit without looking at its body.
 */
package app.card.api

import app.net.HttpResponse

object UnitResponseMapperD : (HttpResponse) -> Unit {

    override fun invoke(response: HttpResponse) {
        // The response body is ignored.
    }
}

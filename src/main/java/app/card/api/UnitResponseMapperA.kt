/*
 * Maps any HTTP response to Unit without reading its body.
 */
package app.card.api

import app.net.HttpResponse

object UnitResponseMapperA : (HttpResponse) -> Unit {

    override fun invoke(response: HttpResponse) {
        // The response body is ignored.
    }
}

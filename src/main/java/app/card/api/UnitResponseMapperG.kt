/*
 * Maps any HTTP response to Unit and never reads its body.
 */
package app.card.api

import app.net.HttpResponse

object UnitResponseMapperG : (HttpResponse) -> Unit {

    override fun invoke(response: HttpResponse) {
        // The response body is ignored.
    }
}

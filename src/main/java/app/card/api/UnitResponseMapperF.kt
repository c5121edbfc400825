/*
 * Maps any HTTP response to Unit, leaving the body unparsed.
 */
package app.card.api

import app.net.HttpResponse

object UnitResponseMapperF : (HttpResponse) -> Unit {

    override fun invoke(response: HttpResponse) {
        // The response body is ignored.
    }
}

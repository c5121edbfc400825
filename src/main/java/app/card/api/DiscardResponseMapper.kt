/*
 * Response mapper for calls whose body is ignored; it always returns Unit.
 */
package app.card.api

import app.net.HttpResponse

internal object DiscardResponseMapper : (HttpResponse) -> Unit {
    override fun invoke(response: HttpResponse) = Unit
}

/*
 * A lambda that accepts an HttpResponse, ignores it and returns Unit.
 */
package app.card.api

import app.net.HttpResponse

internal val DiscardResponseStub = { _: HttpResponse -> }

/*
 * The error an SDK operation reports when another operation is still running.
 */
package app.base.error.factory

import app.error.RequestException
import com.dorvero.wdpsdk.ErrorData
import sdk.server.toErrorData

fun createError(): ErrorData = toErrorData(RequestException())

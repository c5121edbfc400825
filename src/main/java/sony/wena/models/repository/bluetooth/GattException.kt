/*
 * Base for GATT errors, an IOException so they are caught alongside other I/O failures;
 * constructors pass through unchanged.
 */
package sony.wena.models.repository.bluetooth

import java.io.IOException

/**
 * [Exception]s related to GATT
 */
@Suppress("unused")
open class GattException : IOException {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}

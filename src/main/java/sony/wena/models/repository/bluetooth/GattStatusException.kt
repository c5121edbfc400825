/*
 * GATT failure carrying an integer status code, which every constructor assigns and toString
 * appends as "state:<code>".
 */
package sony.wena.models.repository.bluetooth

class GattStatusException : GattException {
    /**
     * Assigned exactly once in each constructor and read-only afterwards.
     */
    val errorCode: Int

    constructor(errorCode: Int) : super() {
        this.errorCode = errorCode
    }

    constructor(message: String, errorCode: Int) : super(message) {
        this.errorCode = errorCode
    }

    constructor(message: String, errorCode: Int, cause: Throwable) : super(message, cause) {
        this.errorCode = errorCode
    }

    override fun toString() = "${super.toString()} state:$errorCode"
}

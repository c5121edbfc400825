/*
 * Wraps a protocol ErrorCode as an exception; throwIfError returns only for SUCCESS and otherwise
 * throws carrying that code.
 */
package alexa.ama

import com.amazon.alexa.accessory.protocol.Common.ErrorCode

class AmaException(
        val errorCode: ErrorCode,
        cause: Throwable? = null
) : Exception("errorCode:$errorCode", cause) {
    companion object {
        fun throwIfError(errorCode: ErrorCode) {
            if (errorCode != ErrorCode.SUCCESS) {
                throw AmaException(errorCode)
            }
        }
    }
}

/*
 * Holds either a computed value or the Throwable that stopped it. The factories return the
 * specific subtype.
 */
package sony.wena.models.entity

sealed class Result<out T> {
    class Success<out T>(val value: T) : Result<T>()
    class Failure<out T>(val e: Throwable) : Result<T>()

    companion object {
        fun <T> success(value: T): Success<T> = Success(value)
        fun <T> failure(e: Throwable): Failure<T> = Failure(e)
    }
}

/*
 * Abstracts a byte transport: rx streams received byte arrays, and tx sends one.
 */
package alexa.ama

import io.reactivex.Completable
import io.reactivex.Flowable

interface AmaTransporter {
    fun rx(): Flowable<ByteArray>
    fun tx(bytes: ByteArray): Completable
}

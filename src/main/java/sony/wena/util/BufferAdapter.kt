/*
 * Base for okio serializers: subclasses implement read and write, and readFrom and writeTo hand a
 * buffer to them. writeTo returns that same buffer for chaining.
 */
package sony.wena.util

import okio.BufferedSink
import okio.BufferedSource

abstract class BufferAdapter<T> {

    protected abstract fun BufferedSource.read(): T
    protected abstract fun BufferedSink.write(serializable: T)

    /**
     * The version is a single byte that okio reads back signed, so 200 written comes back as -56.
     */
    protected fun BufferedSource.readVersion() = this.readByte().toInt()
    protected fun BufferedSink.writeVersion(version: Int) = this.writeByte(version)

    fun readFrom(buffer: BufferedSource) = buffer.read()

    fun <B : BufferedSink> writeTo(buffer: B, serializable: T): B {
        buffer.write(serializable)
        return buffer
    }

    companion object {
        val dateAdapter = DateBufferAdapter()
    }
}

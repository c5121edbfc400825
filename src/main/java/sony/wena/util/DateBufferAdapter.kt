/*
 * Writes a Date as its epoch milliseconds in 8 bytes and reads it back.
 */
package sony.wena.util

import okio.BufferedSink
import okio.BufferedSource
import java.util.Date

class DateBufferAdapter : BufferAdapter<Date>() {

    override fun BufferedSource.read(): Date = Date(readLong())

    override fun BufferedSink.write(serializable: Date) {
        writeLong(serializable.time)
    }
}

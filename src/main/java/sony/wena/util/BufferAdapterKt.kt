/*
 * Shortcuts that call an adapter from the buffer itself; write returns the sink's own type so
 * calls can chain.
 */
@file:JvmName("BufferAdapterKt")

package sony.wena.util

import okio.BufferedSink
import okio.BufferedSource

fun <T> BufferedSource.read(adapter: BufferAdapter<T>): T = adapter.readFrom(this)

fun <B : BufferedSink, T> B.write(serializable: T, adaper: BufferAdapter<T>): B = adaper.writeTo(this, serializable)

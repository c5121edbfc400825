/*
 * String helpers that Base64-encode text in a chosen charset and split text into chunks whose
 * encoded size fits a byte limit.
 */
package sony.wena.util.extension

import android.util.Base64
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset

fun String.base64Encode(charset: Charset = Charsets.UTF_8) : String =
    Base64.encodeToString(toByteArray(charset), Base64.NO_WRAP)

/**
 * Uses the URL-safe alphabet with no padding and no line breaks.
 */
fun String.base64UrlEncode(charset: Charset = Charsets.UTF_8) : String =
    Base64.encodeToString(toByteArray(charset), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

/**
 * 指定したサイズごとに文字列を分割する。（MultiByteを考慮）
 * @receiver String
 * @param maxBytes Int
 * @param charset Charset
 * @return List<String>
 */
fun String.split(maxBytes: Int, charset: Charset = Charsets.UTF_8): List<String> {
    val input = CharBuffer.wrap(this)
    val single = CharBuffer.allocate(2)
    val encoder = charset.newEncoder()
    val output = ByteBuffer.allocate(maxBytes)
    val list = mutableListOf<String>()
    // Each char (or surrogate pair) is encoded alone to learn its byte length; if it no longer fits, the filled chunk
    // is flushed first. In UTF-8 with maxBytes 3, "aあ" gives "a" (1 byte, leaving 2), then "あ" (3
    // bytes).
    while (input.length > 0) {
        single.clear()
        val c = input.get()
        single.put(c)
        if (Character.isHighSurrogate(c) && input.length > 0 && Character.isLowSurrogate(input.get(input.position()))) {
            single.put(input.get())
        }
        single.flip()
        val devide: ByteBuffer = encoder.encode(single)
        if (output.remaining() < devide.limit()) {
            list.splitAdd(charset, output)
            output.clear()
        }
        output.put(devide)
    }
    // The last partial buffer is always added, so an empty string yields one empty chunk.
    return list.splitAdd(charset, output)
}

private fun MutableList<String>.splitAdd(charset: Charset, buffer: ByteBuffer): MutableList<String> {
    val bytes = buffer.array()
    val length = buffer.position()
    this.add(String(bytes, 0, length, charset))
    return this
}

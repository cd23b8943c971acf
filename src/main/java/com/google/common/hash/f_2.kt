/*
 * Exposes the stream's internal buffer and byte count without copying them. d appends a
 * ByteBuffer's remaining bytes and grows buf to exactly the size needed.
 */
package com.google.common.hash

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class f_2(size: Int) : ByteArrayOutputStream(size) {
    fun a(): ByteArray = buf

    fun b(): ByteArray = buf

    fun c(): Int = count

    fun d(buffer: ByteBuffer) {
        val remaining = buffer.remaining()
        if (count + remaining > buf.size) {
            buf = buf.copyOf(count + remaining)
        }
        buffer.get(buf, count, remaining)
        count += remaining
    }
}

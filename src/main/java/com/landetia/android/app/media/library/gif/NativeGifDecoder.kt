/*
 * Wraps a native GIF decoder pointer together with the file descriptor it reads from. Every native
 * call, including release, runs under one ReentrantLock, so a close cannot overlap a palette or
 * frame read on another thread. Callers read the global palette and then pull frames one at a time
 * into buffers they supply, and readNextFrame reduces native error codes to a small fixed set.
 */
package com.landetia.android.app.media.library.gif

import android.os.ParcelFileDescriptor
import logging.Logger2
import java.nio.ByteBuffer
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class NativeGifDecoder(
    val fd: ParcelFileDescriptor,
    val nativePtr: Long
) : AutoCloseable {
    /**
     * Guards nativePtr for every native call.
     */
    val lock = ReentrantLock()

    override fun close() {
        lock.withLock {
            // Native state is freed before the descriptor it reads from is closed.
            nativeRelease(nativePtr)
            fd.close()
        }
    }

    /**
     * Any non-negative native result counts as success.
     */
    fun readGlobalPalette(byteBuffer: ByteBuffer): Boolean =
        lock.withLock { nativeGetGlobalPalette(nativePtr, byteBuffer) >= 0 }

    // Returns the native result when non-negative, -1 at the end of the stream and -2 on errors.
    fun readNextFrame(indexBuffer: ByteBuffer, paletteBuffer: ByteBuffer): Int =
        lock.withLock {
            val result = nativeReadNextFrame(nativePtr, indexBuffer, paletteBuffer)
            when {
                result >= 0 -> result
                result == -1 -> -1
                result == -2 -> {
                    Logger2.e("Failed to read next frame", tag = "NativeGifDecoder")
                    -2
                }

                else -> {
                    Logger2.e("Unknown error code: $result", tag = "NativeGifDecoder")
                    -2
                }
            }
        }

    private external fun nativeGetGlobalPalette(ptr: Long, byteBuffer: ByteBuffer): Int

    private external fun nativeReadNextFrame(
        ptr: Long,
        indexBuffer: ByteBuffer,
        paletteBuffer: ByteBuffer
    ): Int

    private external fun nativeRelease(ptr: Long)
}

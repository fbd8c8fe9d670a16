/*
 * Builds a two-frame animated GIF byte by byte and checks decodeGif with it. Both frames are
 * decoded into a GifBufferPool's buffers while fillBuffers runs on another dispatcher. A broken
 * header and streams cut off before the trailer must give failure results.
 */
package app.gif

import app.frame.FrameInfo
import app.util2.decodeGif
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GifDecodeTest {

    private val red = 0xFF0000FF.toInt()
    private val green = 0xFF00FF00.toInt()
    private val blue = 0xFFFF0000.toInt()
    private val white = 0xFFFFFFFF.toInt()

    /** LZW data of minimum code size 2 with a clear code before each pixel, so every code is 3 bits. */
    private fun lzw(indices: IntArray): ByteArray {
        // Clear code 4 and end code 5 follow from minimum code size 2, so codes stay 3 bits wide.
        // Example: [0, 1] gives codes 4, 0, 4, 1, 5, packed low bit first into bytes 4 and 83.
        val codes = indices.flatMap { listOf(4, it) } + 5
        val data = ByteArrayOutputStream()
        var bits = 0
        var count = 0
        for (code in codes) {
            bits = bits or (code shl count)
            count += 3
            while (count >= 8) { data.write(bits and 0xFF); bits = bits ushr 8; count -= 8 }
        }
        if (count > 0) data.write(bits and 0xFF)
        // The result is the minimum code size, one sub-block length, the data and a zero
        // terminator. The single length byte holds only up to 255 data bytes.
        return byteArrayOf(2, data.size().toByte()) + data.toByteArray() + 0
    }

    /**
     * Positions and sizes are written as one low byte with a zero high byte, so each must be below
     * 256.
     */
    private fun frame(left: Int, top: Int, width: Int, height: Int, indices: IntArray): ByteArray =
        byteArrayOf(0x21, 0xF9.toByte(), 4, 0x04, 10, 0, 0, 0) + // graphic control: keep, 10 cs
            byteArrayOf(0x2C, left.toByte(), 0, top.toByte(), 0, width.toByte(), 0, height.toByte(), 0, 0) +
            lzw(indices)

    /** A 2x2 animated GIF: frame 0 paints all four colours, frame 1 paints (1, 0) red. */
    private fun gifBytes(): ByteArray =
        "GIF89a".toByteArray() + byteArrayOf(2, 0, 2, 0, 0x81.toByte(), 0, 0) +
            byteArrayOf(0xFF.toByte(), 0, 0, 0, 0xFF.toByte(), 0, 0, 0, 0xFF.toByte(), -1, -1, -1) +
            frame(0, 0, 2, 2, intArrayOf(0, 1, 2, 3)) + frame(1, 0, 1, 1, intArrayOf(0)) + 0x3B

    @Test
    fun framesAreDecodedIntoThePoolsBuffers() = runBlocking {
        val gif = decodeGif(gifBytes().inputStream()).getOrThrow()
        assertEquals(2, gif.frameCount)
        val pool = GifBufferPool(gif, this)
        // fillBuffers runs as a child of runBlocking, so it is cancelled at the end; otherwise the
        // test would not return.
        val filler = launch(Dispatchers.Default) { fillBuffers(pool) }
        val info = FrameInfo()

        // The buffer is copied at once, so later fills cannot change the compared values.
        val first = pool.receiveBuffer(info).array().copyOf()
        assertEquals(0, info.frameIndex)
        assertArrayEquals(intArrayOf(red, green, blue, white), first)

        val second = pool.receiveBuffer(info).array().copyOf()
        assertEquals(1, info.frameIndex)
        // Frame 1 covers only pixel (1, 0); the other pixels carry over from frame 0.
        assertArrayEquals(intArrayOf(red, red, blue, white), second)
        filler.cancel()
    }

    @Test
    fun aStreamWithoutGifSignatureFails() {
        // The header's fourth byte changes from '8' to '0', so it no longer reads GIF89a.
        val bytes = gifBytes().also { it[3] = '0'.code.toByte() }
        assertTrue(decodeGif(bytes.inputStream()).isFailure)
    }

    /**
     * A decoder that kept waiting at the stream's end would fail here by timeout instead of
     * hanging.
     */
    @Test(timeout = 10_000)
    fun aStreamThatEndsBeforeItsTrailerFails() {
        // This drops only the final trailer byte.
        val cut = gifBytes().let { it.copyOf(it.size - 1) }
        assertTrue(decodeGif(cut.inputStream()).isFailure)
        // It may also end inside an extension's sub-blocks.
        assertTrue(decodeGif((cut + byteArrayOf(0x21, 0x01, 12)).inputStream()).isFailure)
    }
}

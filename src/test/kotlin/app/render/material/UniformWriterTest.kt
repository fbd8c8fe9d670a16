package app.render.material

import app.buffers.GlBufferProvider
import java.nio.FloatBuffer
import org.joml.Vector4f
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The vec4 fillers that run before an upload (no GL), into a buffer leased as the colour-array
 * uniform (kind 26) leases it: a colour array, flipped for glUniform4fv, and one colour.
 */
class UniformWriterTest {
    @After
    fun clearPool() = GlBufferProvider.clear()

    @Test
    fun colourArraysAreFlippedInRgbaOrderAndOneColourLeavesThePositionForTheUpload() {
        val buffer = GlBufferProvider.acquireFloats(24).buffer() as FloatBuffer
        UniformWriter.vertexArrayWriter(arrayOf(Vector4f(1f, 0.5f, 0f, 1f), Vector4f(0f, 0f, 1f, 0.25f)), buffer)
        // Kind 25 sends limit / 4 vec4s from position 0.
        assertEquals(0, buffer.position())
        assertEquals(8, buffer.limit())
        assertArrayEquals(floatArrayOf(1f, 0.5f, 0f, 1f, 0f, 0f, 1f, 0.25f), FloatArray(8) { buffer.get(it) }, 0f)

        buffer.clear()
        UniformWriter.colorValueWriter(Vector4f(0.1f, 0.2f, 0.3f, 0.4f), buffer)
        assertEquals(0, buffer.position())
        assertArrayEquals(floatArrayOf(0.1f, 0.2f, 0.3f, 0.4f), FloatArray(4) { buffer.get(it) }, 0f)
    }
}

package app.buffers

import java.nio.ByteBuffer
import java.nio.FloatBuffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

/** The pool the uniforms' float buffers are leased from (UniformFactory.matrix4F in the reel player's GL setup). */
class GlBufferProviderTest {
    @After
    fun clearPool() = GlBufferProvider.clear()

    @Test
    fun aReleasedBufferGoesToTheNextLeaseThatFitsAndCannotBeUsedAfterRelease() {
        val matrix = GlBufferProvider.acquireFloats(16)
        val bytes = matrix.secondary
        assertEquals(16, (matrix.buffer() as FloatBuffer).capacity())
        matrix.release()
        assertThrows(RuntimeException::class.java) { matrix.buffer() }
        assertThrows(RuntimeException::class.java) { matrix.release() }

        // The 64-byte bucket is the smallest that fits a vec4's 16 bytes, so its buffer is leased again.
        val vec4 = GlBufferProvider.acquireFloats(4)
        assertSame(bytes, vec4.secondary)
        // With the pool empty a new buffer is made, at least 48 bytes.
        val vec2 = GlBufferProvider.acquireFloats(2)
        assertNotSame(bytes, vec2.secondary)
        assertEquals(12, (vec2.buffer() as FloatBuffer).capacity())

        // The mesh upload's staging page (EntityDrawJobFactory) narrows its bytes to the vertices it holds;
        // released, it is leased again whole.
        val page = GlBufferProvider.loadPage(64)
        (page.buffer() as ByteBuffer).limit(48)
        page.release()
        val floats = GlBufferProvider.acquireFloats(16)
        assertSame(page.secondary, floats.secondary)
        assertEquals(16, (floats.buffer() as FloatBuffer).capacity())
    }
}

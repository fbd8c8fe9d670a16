package uniform

import app.reels.ReelsPlugin
import gl.Resettable
import gl.UniformLocation
import java.nio.FloatBuffer

/**
 * A uniform uploaded from a pooled float buffer ([buffer], as GlBufferProvider.acquireFloats leases
 * it): [fill] writes the value into the buffer from its start, then [upload] sends the buffer to the
 * location. clear gives the buffer back to the pool, after which the uniform takes no value.
 */
class SizedUniform<T>(
    val location: Int,
    val name: String,
    val buffer: ReelsPlugin,
    private val fill: (T, FloatBuffer) -> Any?,
    private val upload: (UniformLocation, FloatBuffer) -> Any?,
) : Resettable {
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        val floats = buffer.buffer() as FloatBuffer
        floats.clear()
        fill(value as T, floats)
        upload(UniformLocation(location), floats)
    }

    override fun clear() {
        buffer.release()
    }
}

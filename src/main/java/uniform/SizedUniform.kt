package uniform

import gl.Resettable
import java.nio.FloatBuffer

/**
 * A uniform uploaded from a float buffer: [fill] writes the value into [buffer] from its start,
 * then [upload] sends the buffer to the location.
 */
class SizedUniform<T>(
    val location: Int,
    val name: String,
    val buffer: FloatBuffer,
    private val fill: (FloatBuffer, T) -> Unit,
    private val upload: (Int, FloatBuffer) -> Unit,
) : Resettable {
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        buffer.clear()
        fill(buffer, value as T)
        upload(location, buffer)
    }

    /** Drops the last value written into the buffer. */
    override fun clear() {
        buffer.clear()
    }
}

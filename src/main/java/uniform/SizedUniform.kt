package uniform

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
) {
    fun set(value: T) {
        buffer.clear()
        fill(buffer, value)
        upload(location, buffer)
    }
}

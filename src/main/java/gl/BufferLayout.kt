/*
 * A vertex's attributes and its stride, the bytes between vertices.
 */
package gl

data class BufferLayout(
    val layout: List<BufferElement>,
    val stride: Int
)

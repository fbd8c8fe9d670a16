/*
 * One vertex attribute: its shader name, data type and byte offset.
 */
package gl

data class BufferElement(
    val name: String,
    val type: ShaderDataType,
    val offset: Int,
)

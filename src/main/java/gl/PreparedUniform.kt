/*
 * Pairs a Resettable uniform with a data value that can be null.
 */
package gl

data class PreparedUniform(
    val uniform: Resettable,
    val data: Any?,
)

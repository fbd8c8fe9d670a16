package gl

/**
 * uniformBuilder may return null, so callers must handle a missing uniform.
 */
data class UniformData(
    val name: String,
    val uniformBuilder: (Int, Any) -> Resettable?,
    val data: Any?
)

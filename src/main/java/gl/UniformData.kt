package gl

/**
 * factory may return null, so callers must handle a missing uniform.
 */
data class UniformData(
    val name: String,
    val factory: (ProgramId, String) -> Resettable?,
    val value: Any?
)

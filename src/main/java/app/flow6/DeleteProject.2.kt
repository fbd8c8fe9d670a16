package app.flow6

/**
 * As a data class, equality, hashing and copy depend on item alone.
 */
data class DeleteProject(
    val item: BuildTemplatesState,
) : Rectangle

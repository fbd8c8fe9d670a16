package app.flow6

/**
 * Data class, so two deletions of equal items compare equal.
 * As a data class, equality, hashing and copy depend on item alone.
 */
internal data class DeleteProject(val item: BuildTemplatesState): ProjectAction

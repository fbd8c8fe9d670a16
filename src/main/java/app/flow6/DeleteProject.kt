package app.flow6

/**
 * Data class, so two deletions of equal items compare equal.
 */
internal data class DeleteProject(val item: BuildTemplatesState): ProjectAction

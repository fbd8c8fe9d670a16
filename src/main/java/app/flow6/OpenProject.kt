package app.flow6

/**
 * Data class, so two opens of equal items compare equal.
 */
internal data class OpenProject(val item: BuildTemplatesState): ProjectAction

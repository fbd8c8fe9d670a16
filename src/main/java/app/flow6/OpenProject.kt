package app.flow6

/**
 * Data class, so two opens of equal items compare equal.
 * Marker that carries the template state chosen for opening.
 */
internal data class OpenProject(val item: BuildTemplatesState): ProjectAction, Marker

package app.flow6

/**
 * Marker that carries the template state chosen for opening.
 */
data class OpenProject(
    val item: BuildTemplatesState
) : Marker

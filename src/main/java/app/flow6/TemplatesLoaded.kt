package app.flow6

/**
 * Sent by ProjectsLoader each time the combined item list changes.
 */
data class TemplatesLoaded(
    val templates: options.ItemList<*>,
) : Marker

package export

/**
 * What to export: a still image, a video or an animation, with its size and settings.
 */
sealed interface ExportConfig

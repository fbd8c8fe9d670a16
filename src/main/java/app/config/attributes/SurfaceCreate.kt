package app.config.attributes

import app.surface.SurfaceAttributes

/**
 * Display state holding the chosen config and attributes for creating a surface.
 */
data class SurfaceCreate(val config: EglConfig, val attributes: SurfaceAttributes) : DisplayState

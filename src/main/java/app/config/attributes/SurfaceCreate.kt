/*
 * Carries the chosen EGL config and attributes for creating a surface.
 */
package app.config.attributes

import surfaces.SurfaceAttributes

data class SurfaceCreate(val config: EglConfig, val attributes: SurfaceAttributes) : DisplayState

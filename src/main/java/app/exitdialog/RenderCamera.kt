/*
 * Couples an extracted camera with its optional render layers component for one render.
 */
package app.exitdialog

import app.extract.ExtractedCamera
import app.markers.RenderLayersComponent

data class RenderCamera(
    val camera: ExtractedCamera,
    val renderLayers: RenderLayersComponent?
)

/*
 * Groups a view-projection matrix and a target framebuffer with an optional viewport and clear
 * color.
 */
package render.camera

import app.datatypes.Color
import gl.Framebuffer
import gl.ViewPort
import math.Matrix2

data class Camera(
    val viewPort: ViewPort?,
    val viewProjection: Matrix2,
    val clearColor: Color?,
    val target: Framebuffer,
)

/*
 * Pairs a SurfaceTexture with its GL texture, exposed as plain Java fields.
 */
package video.texture

import android.graphics.SurfaceTexture
import app.gl.Texture

data class ExternalTexture(
    @JvmField val surfaceTexture: SurfaceTexture,
    @JvmField val texture: Texture
)

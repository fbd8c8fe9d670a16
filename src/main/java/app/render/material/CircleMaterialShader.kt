package app.render.material

import app.datatypes.Uri2
import app.support.toWorkId
import app.uri.assetPath
import java.util.UUID

/**
 * Shader id and fragment shader path of the circle material,
 * registered by [MaterialPlugin2.circlePlugin].
 */

object CircleMaterialShader {
    /**
     * A fixed id, so the registration in circlePlugin and [shader] refer to the same asset.
     */
    internal val shaderId = UUID.fromString("3f1812ba-1f1c-4e19-8b2f-025208907b16")
    internal val shaderPath = Uri2.assetPath("shaders/circle.frag")

    val shader = shaderId.toWorkId()
}

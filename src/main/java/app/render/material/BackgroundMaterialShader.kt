package app.render.material

import app.datatypes.Uri2
import app.support.toWorkId
import app.uri.assetPath
import java.util.UUID

/**
 * Shader id and fragment shader path of the background material,
 * registered by [MaterialPlugin2.backgroundPlugin].
 */

object BackgroundMaterialShader {
    /**
     * A fixed id, so the registration in backgroundPlugin and [shader] refer to the same asset.
     */
    internal val shaderId = UUID.fromString("743aa5af-a1ff-45e5-85e6-8344c9cac0ae")
    internal val shaderPath = Uri2.assetPath("shaders/materials/background_material.frag")

    val shader = shaderId.toWorkId()
}

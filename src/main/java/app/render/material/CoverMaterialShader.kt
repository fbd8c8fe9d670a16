/*
 * Holds the cover shader's UUID, the id derived from it for CoverMaterial, and its fragment-shader
 * asset path.
 */
package app.render.material

import app.datatypes.Uri2
import app.support.toWorkId
import app.uri.assetPath
import java.util.UUID

object CoverMaterialShader {
    val shaderUuid = UUID.fromString("9e96b7bf-f488-4ccc-892d-b826dd0a4a34")

    val shaderSource = Uri2.assetPath("shaders/materials/cover_material.frag")

    val shader = shaderUuid.toWorkId()
}

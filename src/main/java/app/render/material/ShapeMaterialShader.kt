/*
 * Holds the fixed identity of the shape material fragment shader: its UUID, asset path and derived
 * work id.
 */
package app.render.material

import app.datatypes.Uri2
import app.support.toWorkId
import app.uri.assetPath
import java.util.UUID

object ShapeMaterialShader {
   val shaderUuid: UUID = UUID.fromString("602a0c78-cfac-43ae-b08d-9333d1832583")
   val shaderPath = Uri2.assetPath("shaders/materials/shape_material.frag")
   val shader = shaderUuid.toWorkId()
}

/*
 * Names the text material fragment shader by UUID and asset path; the first access also runs
 * toWorkId on the UUID.
 */
package app.render.material

import app.datatypes.Uri2
import app.support.toWorkId
import app.uri.assetPath
import java.util.UUID

object TextMaterialShader {
   val shaderUuid: UUID = UUID.fromString("0b4d8ded-5e6f-47a2-bd91-e4292d8df75a")
   val shaderPath = Uri2.assetPath("shaders/materials/text_material.frag")

   init {
      shaderUuid.toWorkId()
   }
}

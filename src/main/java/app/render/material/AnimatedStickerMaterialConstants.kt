/*
 * Holds the sticker shader's fixed UUID, the asset path of its fragment shader, and a weak handle
 * built from that UUID.
 */
package app.render.material

import app.asset3.WeakHandle
import app.support.toWorkId
import app.uri.assetPath
import app.datatypes.Uri2
import java.util.UUID

/** Asset identifiers for animated sticker material rendering. */
object AnimatedStickerMaterialConstants {
  val shaderUuid: UUID =
      UUID.fromString("1bc789d5-f463-4d0e-9fd4-3e499add14c2")

  val fragmentShaderPath: String =
      Uri2.assetPath("shaders/materials/animated_sticker_material.frag")
  /**
   * This is the same UUID that MaterialPlugin registers the fragment shader under.
   */
  val shaderSource: WeakHandle = shaderUuid.toWorkId()
}

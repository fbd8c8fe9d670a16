/*
 * Describes the cross-fade transition: name returns the shader's asset path, uuid returns
 * SHADER_UUID, and createView always returns one shared Handle built from
 * CrossFadeShaders.SHADER_ID.
 */
package app.ids2

import app.datatypes.Uri2
import app.shader.Handle
import gl.UniformData
import java.util.UUID
import app.uri.assetPath

internal data object CrossFadeDefinition : Presenter, Identified {
   override fun name(): String = SHADER_PATH
   override fun uuid(): UUID = SHADER_UUID

   val SHADER_PATH: String =
      Uri2.assetPath("shaders/transitions/cross_fade.frag")

   val SHADER_UUID: UUID =
      UUID.fromString("c36227d3-24c0-41ee-af6f-d0d36d4888a1")

   private val view = Handle(CrossFadeShaders.SHADER_ID)

   /**
    * Leaves the list untouched, because this object has no per-instance values to upload.
    */
   override fun bind(list: MutableList<UniformData>) = Unit
   override fun createView(): Handle = view
}

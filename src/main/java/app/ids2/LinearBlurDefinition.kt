/*
 * Adapts a LinearBlur transition to the Presenter contract for the linear-blur shader. bind
 * uploads the transition's intensity as one float uniform, and createView returns the Handle made
 * once per instance from LinearBlurShaders.SHADER_ID.
 */
package app.ids2

import app.datatypes.Uri2
import app.shader.Handle
import gl.UniformData
import uniform.UniformFactory
import java.util.UUID
import transition.TransitionType.LinearBlur as LinearBlurTransition
import app.uri.assetPath

internal class LinearBlurDefinition(
   private val transition: LinearBlurTransition,
) : Presenter {

   private val view = Handle(LinearBlurShaders.SHADER_ID)

   /**
    * The hash is taken from intensity alone, while equals below compares the whole transition.
    */
   override fun hashCode() = transition.intensity.hashCode()

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LinearBlurDefinition) return false
      if (transition != other.transition) return false
      return true
   }

   override fun toString() = "LinearBlurDefinition(transition=$transition)"

   override fun bind(bindings: MutableList<UniformData>) {
      // Intensity is sent as given, with no clamping, unlike the colour phase in
      // FadeColorDefinition.
      bindings.add(UniformData("u_intensity", UniformFactory::float, transition.intensity))
   }

   override fun createView() = view

   companion object {
      @JvmField val SHADER_PATH = Uri2.assetPath("shaders/transitions/linear_blur.frag")

      /**
       * Must match the UUID string that LinearBlurShaders turns into SHADER_ID.
       */
      @JvmField val SHADER_UUID: UUID = UUID.fromString("56930098-420f-412c-8a9b-575078127a13")
   }
}

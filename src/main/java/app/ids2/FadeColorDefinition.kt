/*
 * Adapts a FadeColor transition to the Presenter contract for the fade-color shader. Equality and
 * hashing follow only the wrapped transition. bind adds two uniforms, the colour and its phase,
 * and createView returns the Handle made once per instance from FadeColorShaders.SHADER_ID.
 */
package app.ids2

import app.datatypes.Uri2
import app.shader.Handle
import gl.UniformData
import uniform.UniformFactory
import java.util.UUID
import transition.FadeColor
import app.uri.assetPath

internal class FadeColorDefinition(
   private val transition: FadeColor,
) : Presenter {

   private val view = Handle(FadeColorShaders.SHADER_ID)

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FadeColorDefinition) return false
      if (transition != other.transition) return false
      return true
   }

   override fun hashCode() = transition.hashCode()

   override fun toString() = "FadeColorDefinition(transition=$transition)"

   override fun bind(bindings: MutableList<UniformData>) {
      bindings.add(UniformData("u_color", UniformFactory::vec4F, transition.color.value))
      // Only the phase is clamped: 1.4 is sent as 1 and -0.2 as 0, while the colour's value goes
      // to the vec4 uniform unchanged.
      bindings.add(UniformData("u_color_phase", UniformFactory::float, transition.colorPhase.coerceIn(0f, 1f)))
   }

   override fun createView() = view

   companion object {
      @JvmField val SHADER_PATH = Uri2.assetPath("shaders/transitions/fade_color.frag")

      /**
       * Must match the UUID string that FadeColorShaders turns into SHADER_ID.
       */
      @JvmField val SHADER_UUID: UUID = UUID.fromString("4dab9aca-2412-4f44-ac6e-e42ed61de0e1")
   }
}

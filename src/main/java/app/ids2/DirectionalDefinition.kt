/*
 * Adapts a Directional transition to the Presenter contract for the directional shader. Equality
 * and hashing follow only the wrapped transition, so two definitions built from equal transitions
 * are interchangeable. createView returns the Handle made once per instance from
 * DirectionalShaders.SHADER_ID.
 */
package app.ids2

import math.Vector2
import app.datatypes.Uri2
import app.shader.Handle
import gl.UniformData
import uniform.UniformFactory
import java.util.UUID
import transition.TransitionType.Directional as DirectionalTransition
import app.uri.assetPath

internal class DirectionalDefinition(
   private val transition: DirectionalTransition,
) : Presenter {

   private val view = Handle(DirectionalShaders.SHADER_ID)

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DirectionalDefinition) return false
      if (transition != other.transition) return false
      return true
   }

   override fun hashCode() = transition.hashCode()

   override fun toString() = "DirectionalDefinition(transition=$transition)"

   override fun bind(bindings: MutableList<UniformData>) {
      // Appends to the caller's list rather than clearing it; for x = 1 and y = 0, u_direction is
      // uploaded as the vec2 (1, 0).
      bindings.add(UniformData("u_direction", UniformFactory::vec2F, Vector2(transition.x, transition.y)))
   }

   override fun createView() = view

   companion object {
      @JvmField val SHADER_PATH = Uri2.assetPath("shaders/transitions/directional.frag")

      /**
       * Holds the same UUID string that DirectionalShaders turns into SHADER_ID, so the two must
       * be changed together.
       */
      @JvmField val SHADER_UUID: UUID = UUID.fromString("02e0d9aa-5434-42f9-be3b-5fffcf3f84a8")
   }
}

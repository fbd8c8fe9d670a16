/*
 * Describes an overlay transition for the renderer: bind appends one vec2 uniform, u_direction,
 * built from the transition's x and y, while createView returns the overlay shader handle.
 */
package app.ids2

import gl.UniformData
import app.shader.Handle
import app.datatypes.Uri2
import uniform.UniformFactory
import math.Vector2
import transition.TransitionType.Overlay as OverlayTransition
import app.uri.assetPath
import java.util.UUID

data class OverlayTransitionDefinition(
    private val transition: OverlayTransition,
) : Presenter {

    /**
     * Created once per instance and left out of data-class equality, which compares only
     * transition.
     */
    private val shaderBinding = Handle(OverlayShaders.SHADER)

    override fun bind(list: MutableList<UniformData>) {
        list.add(
            UniformData(
                "u_direction",
                UniformFactory::vec2F,
                Vector2(transition.x, transition.y)
            )
        )
    }

    override fun createView(): Handle {
        return shaderBinding
    }

    companion object {
        @JvmField val SHADER_PATH = Uri2.assetPath("shaders/transitions/overlay.frag")
        @JvmField val SHADER_UUID: UUID = OverlayShaders.SHADER_UUID
    }
}

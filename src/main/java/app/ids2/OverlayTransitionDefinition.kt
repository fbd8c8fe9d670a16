package app.ids2

import gl.UniformData
import app.shader.Handle
import app.datatypes.Uri2
import collection.ListBuilder
import app.proto2.UniformFactory
import math.Vector2
import transition.Transition
import uri.asset
import java.util.UUID

data class OverlayTransitionDefinition(
    private val transition: Transition,
) : Presenter {

    /**
     * Built once per instance, so every createView call returns this same handle.
     */
    private val shaderBinding = Handle(OverlayShaders.SHADER)

    override fun bind(list: ListBuilder) {
        // Adds one vec2 uniform built from the transition's x and y direction.
        list.add(
            UniformData(
                "u_direction",
                UniformFactory::vec2F,
                Vector2(transition.directionX, transition.directionY)
            )
        )
    }

    override fun createView(): Handle {
        return shaderBinding
    }

    companion object {
        val SHADER_PATH = Uri2.asset("shaders/transitions/overlay.frag")
        /**
         * Same UUID as OverlayShaders, so both refer to one shader.
         */
        val SHADER_UUID: UUID = OverlayShaders.SHADER_UUID
    }
}

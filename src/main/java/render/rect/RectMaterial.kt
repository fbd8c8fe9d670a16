/*
 * Describes how to draw a filled, optionally rounded rectangle. Its fill color, corner radii,
 * pixel size and opacity become four shader uniforms, paired with the shared rect fragment shader
 * and ordinary blending.
 */
package render.rect

import math.Vector2
import app.datatypes.Color2
import app.datatypes.CornerRadius
import app.datatypes.Size2
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.render6.Material
import app.shader.Handle
import app.shader.HandleHolder
import gl.UniformData
import uniform.UniformFactory
import options.ItemList
import util.ListUtils

data class RectMaterial(
    val color: Color2,
    val alpha: Float,
    val size: Size2,
    val cornerRadius: CornerRadius = CornerRadius.ZERO
) : BaseMaterial(), Material {

    /**
     * Built once per instance from the constructor values, so the copy made by withAlpha gets a
     * fresh list carrying the new alpha.
     */
    override val uniforms =
        ListUtils.of(
            UniformData("u_fill_color", UniformFactory::vec4F, this.color.value),
            UniformData("u_radius", UniformFactory::vec4F, this.cornerRadius.value),
            UniformData(
                "u_resolution",
                UniformFactory::vec2F,
                Vector2(this.size.width, this.size.height)
            ),
            UniformData("u_alpha", UniformFactory::`float`, this.alpha)
        )

    /**
     * Every instance points at the same shader handle, derived from the UUID that RectPlugin
     * registers.
     */
    override val program =
        Handle(RectShaders.RECT_FRAGMENT_SHADER)

    override fun withAlpha(alpha: Float) = copy(alpha = alpha)

    override val blendMode: BlendMode get() = BlendMode.Blend
}

/*
 * Describes a blended, textured cover quad. Size and color become shader uniforms once, when the
 * instance is built, so changing them needs a new instance, such as one from copy. The image is
 * the default texture on unit 0, and the program is the shader id from CoverMaterialShader.
 */
package app.render.material

import app.asset3.AssetHandle
import app.asset3.WeakHandle
import app.asset3.UuidId
import app.datatypes.Size2
import gl.ActiveTexture
import gl.UniformData
import uniform.UniformFactory
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.shader.Handle
import app.shader.HandleHolder
import app.datatypes.Color2
import math.Vector2
import options.ItemList
import util.ListUtils
import java.util.UUID

data class CoverMaterial(
    val size: Size2,
    val image: AssetHandle = WeakHandle(
        UuidId(UUID.fromString("b5541fbc-8bc2-479e-9f6b-96da0bee564a"))
    ),
    val color: Color2 = Color2(Color2.vectorOf(0.129f, 0.129f, 0.129f, 0.6f))
) : BaseMaterial() {

    override val uniforms: ItemList<UniformData> = ListUtils.itemListOf(
        UniformData("u_sampler",
            UniformFactory::texture2D,
            ActiveTexture(0)
        ),
        UniformData("u_color",
            UniformFactory::vec4F,
            color.value
        ),
        UniformData("u_size",
            UniformFactory::vec2F,
            Vector2(size.width, size.height)
        )
    )

    private val shaderHandle = Handle(CoverMaterialShader.shader)

    override val program: HandleHolder get() = shaderHandle

    /**
     * The u_sampler uniform reads unit 0, so this key must stay the same unit as the ActiveTexture
     * given there.
     */
    override val defaultTextures: Map<ActiveTexture, AssetHandle>
        get() = mapOf(
            ActiveTexture(0) to image
        )

    override val blendMode get() = BlendMode.Blend
}

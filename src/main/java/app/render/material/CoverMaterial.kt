package app.render.material

import app.asset3.AssetHandle
import app.asset3.AssetReference
import app.asset3.UuidId
import app.datatypes.Size2
import gl.ActiveTexture
import gl.UniformData
import uniform.UniformFactory
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.shader.Handle
import app.shader.HandleHolder
import com.landetia.android.app.core.model.datatypes.Color
import cutout.ActionDispatcher
import options.ItemList
import options.ItemList2
import options.PersistentMap
import util.ListUtils
import java.util.UUID

/**
 * By default this uses a fixed image asset and a dark grey tint with every colour channel at 0.129
 * and alpha at 0.6.
 */
data class CoverMaterial(
    val size: Size2,
    val image: AssetReference = AssetHandle(
        UuidId(UUID.fromString("b5541fbc-8bc2-479e-9f6b-96da0bee564a"))
    ),
    val color: Color = Color.Companion.vectorOf(0.129f, 0.129f, 0.129f, 0.6f)
) : BaseMaterial(0) {

    /**
     * Built once at construction from the constructor values. Names must match
     * cover_material.frag, and u_sampler uses unit 0 to match getDefaultTextures.
     */
    private val uniforms: ItemList2<*> = ListUtils.itemListOf(
        UniformData("u_sampler",
            UniformFactory::texture2D,
            ActiveTexture(0)
        ),
        UniformData("u_color",
            UniformFactory::vec4F,
            color
        ),
        UniformData("u_size",
            UniformFactory::vec2F,
            kotlin.jvm.internal.q_2.d0(size)
        )
    )

    private val shaderHandle = Handle(CoverMaterialShader.shader)

    override fun getShader(): HandleHolder {
        return shaderHandle
    }

    override fun getUniforms(): ItemList<*> {
        return uniforms
    }

    /**
     * Unit 0 here must stay in step with u_sampler's ActiveTexture(0).
     */
    override fun getDefaultTextures(): Map<ActiveTexture, AssetReference> {
        return mapOf(
            ActiveTexture(0) to image
        )
    }

    override fun getDefaultUniforms(): PersistentMap {
        return ListUtils.persistentMapOf(image to ActionDispatcher(2))
    }

    override fun getBlendMode() = BlendMode.Blend
}

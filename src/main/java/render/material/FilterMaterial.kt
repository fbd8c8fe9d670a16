/*
 * Builds the texture and uniform bindings for one filter pass. Unit 0 holds the input, and each of
 * the filter's resources takes the next unit in list order. The uniforms and defaultTextures are
 * both built from filter.resources, so their unit numbers stay aligned.
 */
package render.material

import app.asset3.AssetHandle
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.shader.HandleHolder
import gl.ActiveTexture
import gl.UniformData
import options.ItemList
import render.filter.ShaderFilter
import uniform.UniformFactory
import kotlinx.collections.immutable.toImmutableList

/**
 * Material that applies a shader filter to an input texture at a given strength.
 *
 * Filter resources are bound to the texture slots after the input.
 */
internal data class FilterMaterial(
    val input: AssetHandle,
    val filter: ShaderFilter,
    val strength: Float
) : BaseMaterial() {

    /**
     * check throws IllegalStateException outside 0..1; NaN also fails.
     */
    init {
        check(strength in 0f..1f) {
            "Filter strength must be in range 0..1, got $strength"
        }
    }

    override val shader: HandleHolder get() = filter.vertexShader
    override val program: HandleHolder get() = filter.fragmentShader

    override val blendMode: BlendMode get() = BlendMode.Opaque

    /**
     * Order is source, resources, then strength; with two resources this gives u_source on 0,
     * u_resource_0 on 1, u_resource_1 on 2, then u_strength.
     */
    override val uniforms: ItemList<UniformData> = buildList {
        add(
            UniformData(
                name = Uniforms.SOURCE,
                factory = UniformFactory::texture2D,
                value = ActiveTexture.of(0)
            )
        )

        // The +1 skips unit 0, which the input holds.
        filter.resources.forEachIndexed { index, _ ->
            add(
                UniformData(
                    name = "${Uniforms.RESOURCE_PREFIX}$index",
                    factory = UniformFactory::texture2D,
                    value = ActiveTexture.of(index + 1)
                )
            )
        }

        // Passed as a float value, not a texture unit.
        add(
            UniformData(
                name = Uniforms.STRENGTH,
                factory = UniformFactory::float,
                value = strength
            )
        )
    }.toImmutableList()

    /**
     * Must use the same index + 1 rule as the uniforms, or a resource sampler would read the wrong
     * texture.
     */
    override val defaultTextures: Map<ActiveTexture, AssetHandle> = buildMap {
        put(ActiveTexture.of(0), input)
        filter.resources.forEachIndexed { index, resource ->
            put(ActiveTexture.of(index + 1), resource)
        }
    }

    /**
     * These names must match the uniforms declared in each filter's shader.
     */
    private object Uniforms {
        const val SOURCE: String = "u_source"
        const val STRENGTH: String = "u_strength"
        const val RESOURCE_PREFIX: String = "u_resource_"
    }
}

/*
 * Describes an opaque background material that draws either an image or a gradient built from a
 * color fill. The mode is fixed at construction. With an image, only a sampler-mode flag is sent
 * and the image is mapped to ActiveTexture.of(0). Without one, the fill's gradient spec becomes
 * five more uniforms.
 */
package app.render.material

import app.asset3.AssetHandle
import app.flow11.toGradientSpec
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.shader.Handle
import app.shader.HandleHolder
import app.datatypes.ColorFill
import gl.ActiveTexture
import gl.ProgramId
import gl.Resettable
import gl.UniformData
import options.ItemList
import uniform.UniformFactory
import util.ListUtils

data class BackgroundMaterial(
    val image: AssetHandle?,
    val fill: ColorFill
) : BaseMaterial() {

    /**
     * Built once per instance in the class body, so it is not part of data-class equality, and
     * copy rebuilds it from the new image and fill.
     */
    private val uniformList: ItemList<UniformData> = run {
        val hasImage = image != null

        ListUtils.freeze(buildList<UniformData> {
            add(UniformData("u_sampler_mode", UniformFactory::floatBool, hasImage))
            if (!hasImage) {
                val gradientSpec = toGradientSpec(fill)
                add(UniformData("u_gradient_size", UniformFactory::int, gradientSpec.id))
                add(UniformData("u_gradient_positions", UniformFactory::floatArray, gradientSpec.positions))
                // The colors use the kind 26 factory, whose buffer holds 24 floats, which is six
                // RGBA colors.
                add(UniformData("u_gradient_colors", UniformWriter(26) as (ProgramId, String) -> Resettable?, gradientSpec.colors))
                add(UniformData("u_gradient_rotation", UniformFactory::float, gradientSpec.offset))
                add(UniformData("u_gradient_linear", UniformFactory::floatBool, gradientSpec.enabled))
            }
        })

    }

    private val handle = Handle(BackgroundMaterialShader.shader)

    override val defaultTextures: Map<ActiveTexture, AssetHandle>
        get() {
            return buildMap {
                if (image != null) {
                    put(ActiveTexture.of(0), image)
                }
            }
        }

    override val uniforms: ItemList<UniformData>
        get() = uniformList

    override val blendMode: BlendMode
        get() = BlendMode.Opaque

    override val program: HandleHolder
        get() = handle
}

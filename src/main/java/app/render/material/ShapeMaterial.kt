/*
 * Describes how a shape is drawn: a mask texture, an overall alpha, and separate fill and border
 * colour fills. At construction, the fill and the border are each turned into a gradient spec.
 * Their fields, together with the alpha and the sampler unit, become a fixed list of named uniform
 * values that the renderer reads through uniforms. The material also supplies the shape shader
 * handle and binds the mask to texture unit 0.
 */
package app.render.material

import app.asset3.AssetHandle
import app.datatypes.ColorFill
import app.flow11.toGradientSpec
import gl.ActiveTexture
import gl.ProgramId
import gl.Resettable
import gl.UniformData
import app.render6.BaseMaterial
import app.render6.BlendMode
import app.render6.Material
import app.shader.Handle
import app.shader.HandleHolder
import uniform.UniformFactory
import util.ListUtils

/**
 * This type is used to configure materials related to
 * shape rendering
 */
data class ShapeMaterial(
   val mask: AssetHandle,
   val alpha: Float,
   val fill: ColorFill,
   val border: ColorFill
) : BaseMaterial(), Material {

   @Suppress("UNCHECKED_CAST")
   private val layout = run {
      // The gradient specs are computed once per instance, so later reads of uniforms always
      // return this same list.
      val fillSpec = toGradientSpec(fill)
      val borderSpec = toGradientSpec(border)
      // The sampler is set to unit 0, which is the unit that defaultTextures fills with mask, so
      // the shader samples the mask.
      ListUtils.immutableListOf(
         UniformData("u_sampler", UniformFactory::texture2D, ActiveTexture.of(0)),
         UniformData("u_alpha", UniformFactory::float, alpha),
         UniformData("u_fill_gradient_size", UniformFactory::int, fillSpec.id),
         UniformData("u_fill_gradient_positions", UniformFactory::floatArray, fillSpec.positions),
         UniformData("u_fill_gradient_colors", UniformSetter(26) as (ProgramId, String) -> Resettable?, fillSpec.colors),
         UniformData("u_fill_gradient_rotation", UniformFactory::float, fillSpec.offset),
         UniformData("u_fill_gradient_linear", UniformFactory::floatBool, fillSpec.enabled),
         UniformData("u_border_gradient_size", UniformFactory::int, borderSpec.id),
         UniformData("u_border_gradient_positions", UniformFactory::floatArray, borderSpec.positions),
         UniformData("u_border_gradient_colors", UniformSetter(28) as (ProgramId, String) -> Resettable?, borderSpec.colors),
         UniformData("u_border_gradient_rotation", UniformFactory::float, borderSpec.offset),
         UniformData("u_border_gradient_linear", UniformFactory::floatBool, borderSpec.enabled)
      )
   }

   private val renderState = Handle(ShapeMaterialShader.shader)

   override val program: HandleHolder get() = renderState

   override val uniforms get() = layout

   /**
    * A new map is built on every read and holds a single entry.
    */
   override val defaultTextures get() = buildMap<ActiveTexture, AssetHandle> {
      put(ActiveTexture.of(0), mask)
   }

   override fun withAlpha(alpha: Float): Material {
      // copy runs the constructor again, so layout is rebuilt with the new alpha, while fill,
      // border and mask carry over unchanged.
      return copy(alpha = alpha)
   }

   override val blendMode: BlendMode
      get() = BlendMode.Blend
}

/*
 * Bundles a Texture with its extent, sampler type, pixel format and an untyped external texture.
 */
package assets

import app.gl.Texture

data class TextureInfo(
    @JvmField val texture: Texture,
    val extent: Extent,
    val samplerType: SamplerType,
    val format: PixelFormat,
    @JvmField val externalTexture: Any?,
)

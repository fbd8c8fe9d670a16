package app.video

import app.asset3.AssetConfig
import app.bitmap.ScaleConfig
import assets.PixelFormat
import assets.SamplerType

/**
 * Configuration for Android image loading.
 *
 * @property loaderConfig The shared loader configuration.
 * @property format The pixel format for GPU texture upload.
 * @property sampler The texture sampler type.
 */
data class AndroidImageConfig(
    val loaderConfig: ScaleConfig = VideoConstants.fullHdSize,
    val format: PixelFormat = PixelFormat.RGBA,
    val sampler: SamplerType = SamplerType.Sampler2D,
) : AssetConfig

package app.media7

import app.asset3.AssetConfig
import assets.Image
import kotlin.time.Duration

/**
 * By default, playback starts at Duration.ZERO and rendering does not block.
 */
public data class VideoRendererAssetConfig(
  public val image: Image,
  public override val volume: Float,
  public override val start: Duration = Duration.ZERO,
  public override val renderBlocking: Boolean = false
) : AssetConfig

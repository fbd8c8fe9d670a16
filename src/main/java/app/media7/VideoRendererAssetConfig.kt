/*
 * Asset configuration holding an image and a volume, with start defaulting to zero and
 * renderBlocking to false.
 */
package app.media7

import app.asset3.AssetConfig
import assets.Image
import kotlin.time.Duration

public data class VideoRendererAssetConfig(
  public val image: Image,
  public val volume: Float,
  public val start: Duration = Duration.ZERO,
  public val renderBlocking: Boolean = false
) : AssetConfig

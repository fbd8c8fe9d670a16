/*
 * Carries the time range that an audio player asset is created for.
 */
package app.asset.player

import app.asset3.AssetConfig
import app.range.TimeClosedRange

data class AudioPlayerAssetConfig(
    val range: TimeClosedRange
) : AssetConfig

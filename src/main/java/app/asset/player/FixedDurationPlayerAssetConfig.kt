/*
 * Configures fixed-duration frame players by time range, with resolution and frame rate the same
 * for every instance.
 */
package app.asset.player

import app.asset3.AssetConfig
import app.range.TimeClosedRange
import app.datatypes.Resolution

class FixedDurationPlayerAssetConfig(
    val range: TimeClosedRange
) : AssetConfig {
    val adaptiveResolution = Resolution(width = 720, height = 1280)
    val fps = 30.0f
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FixedDurationPlayerAssetConfig) {
            return false
        }
        if (range != other.range) {
            return false
        }
        if (adaptiveResolution != other.adaptiveResolution) {
            return false
        }
        // compareTo keeps fps equality consistent with Float.hashCode, which is based on the
        // float's bits, so NaN equals NaN and 0.0 differs from -0.0.
        if (fps.compareTo(other.fps) != 0) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, multiplying the running hash by 31
        // before adding each next one.
        var result = range.hashCode()
        result = 31 * result + adaptiveResolution.hashCode()
        result = 31 * result + fps.hashCode()
        return result
    }

    override fun toString(): String =
        "FixedDurationPlayerAssetConfig(range=$range, adaptiveResolution=$adaptiveResolution, fps=$fps)"
}

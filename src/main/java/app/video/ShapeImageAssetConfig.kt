package app.video

import app.asset3.AssetConfig
import app.datatypes.Size2
import app.datatypes.VectorPath

/**
 * Asset configuration that holds a vector path, a border value and an optional size.
 */
data class ShapeImageAssetConfig(
    val vector: VectorPath,
    val border: Float,
    val size: Size2?,
) : AssetConfig

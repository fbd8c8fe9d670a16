package app.reel.model

import app.datatypes.Resolution
import kotlinx.serialization.Serializable

/**
 * High-level configuration that captures the video dimensions and frame rate of the reel.
 */
@Serializable
data class ReelSceneConfig(
    val size: Resolution,
    val fps: Int,
)

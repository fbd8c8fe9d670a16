package app.video

import app.mesh.Rotation
import assets.ImageInfo
import app.datatypes.Resolution
import kotlin.time.Duration

/**
 * Immutable implementation of [ImageInfo] for the video loader.
 *
 * Holds video metadata: resolution, rotation, and duration.
 */
data class VideoImageMetadata(
    private val resolution: Resolution,
    val rotation: Rotation,
    val duration: Duration,
) : ImageInfo {
    /**
     * Kept private because a public val would generate a getResolution() that clashes with this
     * override on the JVM.
     */
    override fun getResolution(): Resolution = resolution
}

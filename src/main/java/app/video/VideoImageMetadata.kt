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
    override val resolution: Resolution,
    val rotation: Rotation,
    val duration: Duration,
) : ImageInfo

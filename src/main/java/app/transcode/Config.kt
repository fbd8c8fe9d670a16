package app.transcode

import app.datatypes.DataSize
import kotlin.time.Duration

/**
 * Describes the output format of a video stream.
 */
data class Config(
    val width: Int,
    val height: Int,
    val mimeType: String,
    val bitRate: DataSize,
    val frameRate: Int,
    val iframeInterval: Duration,
    val duration: Duration
)

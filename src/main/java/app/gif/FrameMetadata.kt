/*
 * Holds one frame's size, offset, palette details, display delay and disposal mode.
 */
package app.gif

import kotlin.time.Duration

data class FrameMetadata(
    val id: Int,
    val width: Int,
    val height: Int,
    val offsetLeft: Int,
    val offsetTop: Int,
    val transparentIndex: Int?,
    val paletteSize: Int?,
    val delay: Duration,
    val dispose: DisposeMode
)

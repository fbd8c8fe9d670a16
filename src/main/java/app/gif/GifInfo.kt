/*
 * Groups a GIF's metadata, per-frame metadata and timing into one value.
 */
package app.gif

data class GifInfo(val metadata: GifMetadata, val frames: ArrayList<FrameMetadata>, val timing: GifTiming)

package app.gif

import app.frame.FrameIndexList

internal class FrameSelection(metadata: GifMetadata, frames: List<FrameMetadata>) {
    val frameCount: Int = frames.size
    val visibleFrames: FrameIndexList

    init {
        val indices = FrameIndexList()

        for (frame in frames) {
            // Frames disposed to the background color are always kept; other frames only
            // if they cover the whole canvas and have no transparent palette entry.
            if (metadata.background == null || frame.dispose != DisposeMode.Background) {
                // A frame that is offset or smaller than the canvas cannot cover it fully, so it
                // is skipped.
                if (
                    frame.width != metadata.width || frame.height != metadata.height ||
                    frame.offsetTop != 0 || frame.offsetLeft != 0
                ) {
                    continue
                }
                // Uses the frame's own palette, else the global one; throws if neither exists.
                val paletteSize = frame.paletteSize ?: (metadata.globalPaletteSize
                    ?: error("No palette available"))

                val range = 0 until paletteSize
                val transparentIndex = frame.transparentIndex
                // A transparent index outside the palette is ignored, e.g. index 300 with 256
                // entries keeps the frame.
                if (transparentIndex != null && transparentIndex in range) continue
            }
            indices.add(frame.id)
        }

        visibleFrames = indices
    }
}

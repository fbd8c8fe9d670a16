/*
 * Adapts decoder output into the app's GIF model. Image and per-frame metadata are converted to
 * Ints and enums, and the frame delays become the timing schedule. Everything except the decoder
 * is computed once at construction, and closing releases the decoder.
 */
package app.gif

import gif.GifMetadata as DecodedGifMetadata
import app.gif.decoder.DisposeMethod
import com.landetia.android.app.media.library.gif.NativeGifDecoder
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class NativeGifSource(
    gifMetadata: DecodedGifMetadata,
    rustDecoder: NativeGifDecoder
) : GifSource, AutoCloseable {
    
    val decoder: NativeGifDecoder = rustDecoder
    
    val metadata: GifMetadata = GifMetadata(
        width = gifMetadata.width.toInt() and 0xFFFF,
        height = gifMetadata.height.toInt() and 0xFFFF,
        globalPaletteSize = gifMetadata.globalPaletteSize?.let { it.toInt() and 0xFFFF },
        backgroundColor = gifMetadata.backgroundColor,
        backgroundIndex = gifMetadata.backgroundIndex?.let { it.toInt() and 0xFFFF }
    )
    
    val frames: List<FrameMetadata> = gifMetadata.frames.map { frame ->
        FrameMetadata(
            id = frame.id.toInt() and 0xFFFF,
            width = frame.width.toInt() and 0xFFFF,
            height = frame.height.toInt() and 0xFFFF,
            offsetLeft = frame.left.toInt() and 0xFFFF,
            offsetTop = frame.top.toInt() and 0xFFFF,
            transparentIndex = frame.transparentIndex?.let { it.toInt() and 0xFF },
            paletteSize = frame.paletteSize?.let { it.toInt() and 0xFFFF },
            delay = frame.delay.toDuration(DurationUnit.MILLISECONDS),
            dispose = when (frame.disposeMethod) {
                DisposeMethod.KEEP -> DisposeMode.Keep
                DisposeMethod.BACKGROUND -> DisposeMode.Background
            }
        )
    }
    
    /**
     * Timing is derived from the converted frames, so its ranges follow frame order.
     */
    val timing: GifTiming = GifTiming(frames.map { it.delay })

    override fun close() {
        decoder.close()
    }
}

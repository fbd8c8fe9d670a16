/*
 * Decodes GIF frames one at a time from a NativeGifSource and turns each into a GifGPUFrame that
 * is sent to a producer channel. Pixel indices and palette bytes go into reusable direct buffers,
 * and every GL call runs inside context1. The palette buffer and its capacity sit in Ref holders
 * so the GL block can replace the buffer between frames. The loop ends on end of stream or a
 * decode failure, and then the elapsed time is logged.
 */
package app.gif

import android.opengl.GLES20
import app.gl.Texture
import app.logging.Logger2
import app.support.AppHelpers
import gl.TextureParams
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.time.TimeSource
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ProducerScope

class DecodeFramesProducerLambda(
    private val context: CoroutineContext,
    private val source: TextureOwner,
    private val context1: CoroutineContext
) {
    /**
     * Runs the whole decode loop and returns only after the stream ends or a frame fails. Each
     * send can suspend, so a slow consumer holds back decoding.
     */
    suspend operator fun invoke(producerScope: ProducerScope<GifGPUFrame>) = withContext(context) {
        val decoderStart = TimeSource.Monotonic.markNow()
        // The cast throws ClassCastException if source is any other TextureOwner.
        val source = source as NativeGifSource
        val header = source.metadata
        // Holds one index byte per canvas pixel and is reused for every frame.
        val frameBuffer = ByteBuffer.allocateDirect(header.width * header.height)
            .order(ByteOrder.nativeOrder())
        // Palette capacity is at least 256 entries: a global size of 16 gives 256, 512 stays 512,
        // and no global palette gives 256.
        val firstFramePaletteSize = header.globalPaletteSize?.coerceAtLeast(256) ?: 256
        val globalPaletteSizeRef = Ref.IntRef().apply { element = firstFramePaletteSize }
        val localPaletteBufferRef = Ref.ObjectRef<ByteBuffer?>()
        // Uses three bytes per palette entry, so 256 entries need 768 bytes.
        val localPaletteBuffer = ByteBuffer.allocateDirect(globalPaletteSizeRef.element * 3)
            .order(ByteOrder.nativeOrder())

        localPaletteBufferRef.element = localPaletteBuffer

        var globalPalette: Texture? = null

        // The global palette texture is built once, before the loop, and is used for any frame
        // without its own palette. If readPalette returns false, it stays null.
        if (header.globalPaletteSize != null) {
            val globalSize = header.globalPaletteSize
            if (source.decoder.readPalette(localPaletteBuffer)) {
                globalPalette = withContext(context1) {
                    AppHelpers.createTexture(globalSize, localPaletteBufferRef.element!!)
                }
            }
        }

        while (true) {
            frameBuffer.clear()
            localPaletteBufferRef.element!!.clear()

            // The holder is read again on each pass because the GL block may have swapped in a
            // larger buffer.
            val localPaletteBuffer = localPaletteBufferRef.element!!

            frameBuffer.clear()
            localPaletteBuffer.clear()

            // Any non-negative result is the index into source.frames of the frame just written to
            // the buffers.
            when (val result = source.decoder.decodeFrame(frameBuffer, localPaletteBuffer)) {
                // end of stream
                -1 -> break
                // decoding failed
                -2 -> {
                    Logger2.logError(
                        "Failed to decode GIF frame: $FrameDecodeError",
                        context = "GifFramesToTextures"
                    )
                    break
                }

                else -> {
                    // flip sets the limit to the bytes written and the position to zero, so the
                    // uploads read only this frame's data.
                    frameBuffer.flip()
                    localPaletteBuffer.flip()

                    val frameMetadata = source.frames[result]

                    val gpuSources = withContext(context1) {
                        val previousAlignment = IntArray(1)
                        // The current alignment is saved so the finally block can restore it even
                        // if texture creation throws, which leaves other uploads unaffected.
                        GLES20.glGetIntegerv(GLES20.GL_UNPACK_ALIGNMENT, previousAlignment, 0)
                        // With the default alignment of 4, a 10-pixel-wide frame would be read as
                        // 12-byte rows. Alignment 1 matches its 10-byte rows.
                        val indexTexture = try {
                            // index data is one byte per pixel, rows are not padded
                            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1)
                            val textureIds = IntArray(1)
                            GLES20.glGenTextures(1, textureIds, 0)
                            Texture(textureIds.first(), 0).apply {
                                bind(-1)
                                upload(frameMetadata.width, frameMetadata.height, 0, 0, frameBuffer)
                                setParams(TextureParams())
                                unbind()
                            }
                        } finally {
                            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, previousAlignment[0])
                        }

                        // A frame's own palette is used first, then the global palette texture.
                        // With neither, error throws IllegalStateException.
                        val paletteTexture = frameMetadata.paletteSize?.let { paletteSize ->
                            if (globalPaletteSizeRef.element < paletteSize) {
                                // Grows the shared buffer and records the new capacity, so later
                                // decodeFrame calls have room for paletteSize entries.
                                localPaletteBufferRef.element = ByteBuffer.allocateDirect(paletteSize * 3)
                                    .order(ByteOrder.nativeOrder())
                                globalPaletteSizeRef.element = paletteSize
                            }

                            val texture = AppHelpers.createTexture(paletteSize, localPaletteBufferRef.element!!)

                            texture
                        } ?: globalPalette ?: error("No palette available for frame: $frameMetadata")

                        GifGPUFrame(indexTexture, paletteTexture)
                    }

                    producerScope.send(gpuSources)
                }
            }
        }

        // This is measured from before the first decode, so it includes GL upload time and any
        // time spent suspended in send.
        val decodingTook = decoderStart.elapsedNow()
        Logger2.logDebug("Decoding took: $decodingTook", context = "GifFramesToTextures")
    }
}

/*
 * Holds the playback state of one GIF render and sets up GL blending or clearing before a frame is
 * drawn, according to the frame's dispose mode. The state fields are volatile so that writes are
 * seen by other threads. close stops the renderer once and hands cancellation to a coroutine
 * launched on renderScope.
 */
package app.gif

import android.opengl.GLES20
import app.datatypes.Color2
import app.flow11.clearColorBuffer
import app.flow11.setClearColor
import app.palette.ClockProvider
import gl.Framebuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GifRenderer(
    val renderScope: CoroutineScope,
    val gifInfo: GifInfo,
    val program: PaletteRenderer
) : AutoCloseable {
    var framebuffer: Framebuffer? = null

    var running: Boolean = true

    @Volatile
    var state: StorageConfig = StorageConfig.DEFAULT

    /**
     * -1 means no frame is ready yet, and StartRenderLambda refuses to start while the value is
     * negative.
     */
    @Volatile
    var currentFrame = -1

    @Volatile
    var currentFlow = ClockProvider.EMPTY

    @Volatile
    var pendingFlow = ClockProvider.EMPTY

    companion object {
        fun applyRenderState(
            renderer: GifRenderer,
            frameIndex: Int,
            metadata: GifMetadata,
            frameMetadata: FrameMetadata
        ) {
            when (frameMetadata.dispose) {
                // do not dispose
                DisposeMode.Keep -> {
                    // Blending keeps the previous frame's pixels where the new frame is
                    // transparent, so each frame builds on the ones before it.
                    GLES20.glEnable(GLES20.GL_BLEND)
                    // Premultiplied alpha: source factor is one, dest factor is one minus source alpha.
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
                }

                // dispose to the background color.
                DisposeMode.Background ->                         {
                    // Transparent is chosen when the frame's transparent index equals the GIF's
                    // background index, so transparentIndex 3 with backgroundIndex 3 gives
                    // TRANSPARENT. Otherwise the GIF's background color is used, or TRANSPARENT
                    // when it has none.
                    val frameBackground = frameMetadata.transparentIndex?.takeIf { transparentIndex ->
                        metadata.backgroundIndex == transparentIndex
                    }
                        ?.let { Color2.TRANSPARENT }
                        ?: metadata.background ?: Color2.TRANSPARENT

                    setClearColor(frameBackground)
                    clearColorBuffer()

                    // With blending off, the next draw overwrites the cleared buffer instead of
                    // mixing with it.
                    GLES20.glDisable(GLES20.GL_BLEND)
                }
            }
        }
    }

    override fun close() {
        // A second close returns here, so the cancel coroutine is launched at most once.
        if (!running) return
        running = false
        renderScope.launch { CancelRendererCoroutine(this@GifRenderer).invoke(this) }
    }
}

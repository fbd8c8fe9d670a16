// An image's GIF metadata under the short name the sticker and GIF code call (b_2.u): the atlases and
// textures of an image the GIF loader made, or null for any other image; and which of its atlases holds a frame (b_2.m).
// And the SurfaceView host's surface loop (b_2.j, as app/glrender/SurfaceRenderLoop and SessionContinuation call it),
// and the reels maker's playback thumb (b_2.f, as q_2.v calls it) and loading sign (b_2.c, as EditorScreenContent calls it).
package android.support.v4.media.session

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import compat.compose
import kotlin.math.roundToInt
import app.analytics3.extractRaisedValue
import app.config.attributes.EglContext
import app.functional.Left
import app.functional.Raised
import app.functional.Right
import app.glrender.FrameSyncLambda
import app.glrender.SurfaceFrameSetup
import app.render.EventChannel
import app.render4.DrawableView
import app.render4.RenderState
import app.render4.surfaceHolderHandler
import app.texture.GifMetadata
import assets.Image
import atlas.StructuredAtlasLayout
import effect2.Releasable
import errors.ErrorReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest

object b_2 {
    @JvmStatic
    fun u(image: Image): GifMetadata? = image.metadata as? GifMetadata

    /** The atlas that holds [frame]: the atlases hold the frames in order, as many each as the first. */
    @JvmStatic
    fun m(metadata: GifMetadata, frame: Int): Int = frame / (metadata.atlases[0] as StructuredAtlasLayout).items

    /**
     * The SurfaceView form of the surface loop (C_2.n is the TextureView's): each surface holder of the state's
     * callback in a resource scope of its own (surfaceHolderHandler), made current and drawn through
     * SurfaceFrameSetup mode 0; its raise scope ends it as a Left.
     */
    @JvmStatic
    @JvmName("j")
    internal suspend fun j(state: RenderState, context: EglContext, drawable: DrawableView, eventChannel: EventChannel?, frameSync: FrameSyncLambda): Raised<Unit> {
        val source = Releasable()
        return try {
            state.store.holder.collectLatest { holder ->
                surfaceHolderHandler(holder, SurfaceFrameSetup(source, context, drawable, frameSync, eventChannel, 0), state)
            }
            source.release()
            Right(Unit)
        } catch (e: CancellationException) {
            source.release()
            Left(e.extractRaisedValue(source))
        } catch (t: Throwable) {
            source.release()
            ErrorReporter.rethrowIfFatal(t)
            throw t
        }
    }

    /**
     * The reels maker's playback thumb (q_2.v): a white dot [position] of [duration] (ms) along the bar's [width] px
     * ([range]); dragged, it pauses the reel ([onStart]), moves the bar's offset ([onOffset], px) and seeks
     * ([onValueChange], ms). The sixth argument is always null there.
     */
    @JvmStatic
    fun f(
        modifier: Modifier, position: Long, onStart: () -> Unit, duration: Long, width: Int, @Suppress("UNUSED_PARAMETER") unused: Any?,
        onValueChange: (Long) -> Unit, range: ClosedFloatingPointRange<Float>, onOffset: (Float) -> Unit, composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) = composer.compose {
        var dragged by remember { mutableStateOf<Float?>(null) }
        val at = dragged ?: app.media6.TimeFormats.scalePosition(position, duration.coerceAtLeast(1), width.coerceAtLeast(1))
        val state = rememberDraggableState { delta ->
            val x = ((dragged ?: at) + delta).coerceIn(range)
            dragged = x
            onOffset(x)
            onValueChange((x / width.coerceAtLeast(1) * duration).toLong())
        }
        Box(
            modifier.offset { IntOffset(at.roundToInt(), 0) }.background(Color.White, CircleShape)
                .draggable(state, Orientation.Horizontal, onDragStarted = { onStart() }, onDragStopped = { dragged = null }),
        )
    }

    /**
     * The reels maker's loading sign (editorScreenContent's b_2.c; ContentAction 0 restarts it): while [isLoading], a
     * progress indicator in the middle of the canvas, as the maker's loading state draws its own (LayerContent).
     */
    @Composable
    @JvmStatic
    fun c(isLoading: Boolean) {
        if (isLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(Modifier.size(28.dp), Color.Black, 2.dp)
            }
        }
    }
}

// An image's GIF metadata under the short name the sticker and GIF code call (b_2.u): the atlases and
// textures of an image the GIF loader made, or null for any other image; and which of its atlases holds a frame (b_2.m).
// And the SurfaceView host's surface loop (b_2.j, as app/glrender/SurfaceRenderLoop and SessionContinuation call it).
package android.support.v4.media.session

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
}

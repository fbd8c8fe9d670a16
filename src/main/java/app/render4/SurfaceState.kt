package app.render4

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.compose.ui.unit.IntSize
import T.X_2
import T.s_2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The state of a GL host's TextureView (DispatchingLambda2Roles 27 makes the view with [listener]
 * and [keepScreenOn]): the view's surface texture and its size as the listener hears them, for
 * the surface loop to draw on. While [keepScreenOn] is set the loop also paces its frames to the
 * display's (RenderFrameLoop.awaitFrameNanos).
 */
class SurfaceState(keepScreenOn: Boolean) {
    val store = SurfaceTextureCallback()
    /** listener refers to the same instance as store. */
    val listener: TextureView.SurfaceTextureListener = store
    val keepScreenOn = s_2.I(keepScreenOn, X_2.O)
}

/** What a TextureView tells of its surface texture: the texture while it lives, and its size. */
class SurfaceTextureCallback : TextureView.SurfaceTextureListener {
    val texture = MutableStateFlow<SurfaceTexture?>(null)
    val sizeState = MutableStateFlow<IntSize?>(null)
    /** Asks the surface loop to restart its frames on the same surface and size (AssetDownloadCollector); no file asks yet. */
    val reloadRequests = Channel<Unit>(Channel.CONFLATED)

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        sizeState.value = IntSize(width, height)
        texture.value = surface
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        sizeState.value = IntSize(width, height)
    }

    /** The loop that took the texture releases it (loadTextureAsset's onRelease), so the view does not. */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        texture.value = null
        sizeState.value = null
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}

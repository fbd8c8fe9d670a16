package app.render4

import android.view.SurfaceHolder
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/** What a SurfaceView's holder tells of its surface: the holder while the surface lives, and its size. */
class SurfaceHolderCallback : SurfaceHolder.Callback {
    val holder = MutableStateFlow<SurfaceHolder?>(null)
    val sizeFlow = MutableStateFlow<IntSize?>(null)
    /** Asks the surface loop to restart its frames on the same surface and size (LatestCollector); no file asks yet. */
    val latest = Channel<Unit>(Channel.CONFLATED)

    override fun surfaceCreated(holder: SurfaceHolder) {
        this.holder.value = holder
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        sizeFlow.value = IntSize(width, height)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        sizeFlow.value = null
        this.holder.value = null
    }
}

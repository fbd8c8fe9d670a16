package video.texture

import android.graphics.SurfaceTexture
import decoder.DecodedFrame

class FrameAvailableListener(private val owner: Any, private val kind: Int) :
    SurfaceTexture.OnFrameAvailableListener {
    override fun onFrameAvailable(texture: SurfaceTexture) {
        // Kind 0 needs a FrameChannel owner and any other kind a DecodedFrame; a mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> (owner as FrameChannel).trySend(Unit)
            else -> (owner as DecodedFrame).frameAvailable.set(true)
        }
    }
}

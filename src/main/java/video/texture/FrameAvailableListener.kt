package video.texture

import android.graphics.SurfaceTexture

class FrameAvailableListener(private val owner: Any, private val kind: Int) :
    SurfaceTexture.OnFrameAvailableListener {
    override fun onFrameAvailable(texture: SurfaceTexture) {
        // Kind 0 needs a FrameChannel owner; a mismatch throws ClassCastException. The other kind (a
        // DecodedFrame owner) waits in FrameAvailableListenerRoles.kt.
        when (kind) {
            0 -> (owner as FrameChannel).trySend(Unit)
        }
    }
}

package video.texture

import decoder.DecodedFrame

// FrameAvailableListener's other kind, not built: it waits on decoder.DecodedFrame (with its frameAvailable
// flag), which no file defines, and no file makes a listener of this kind.
private fun frameAvailableRoles(owner: Any) {
        when (0) {
            else -> (owner as DecodedFrame).frameAvailable.set(true)
        }
}

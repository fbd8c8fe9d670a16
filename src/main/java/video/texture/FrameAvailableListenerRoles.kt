package video.texture

import decoder.DecodedFrame

// FrameAvailableListener's other kind, moved here verbatim: decoder.DecodedFrame (with its frameAvailable flag)
// is held nowhere and no file makes a listener of this kind (README). This file stays on the left-out list.
private fun frameAvailableRoles(owner: Any) {
        when (0) {
            else -> (owner as DecodedFrame).frameAvailable.set(true)
        }
}

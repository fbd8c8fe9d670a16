package app.frame

/** The slot a filled GIF buffer came from and the frame it holds; -1 when none. */
class FrameInfo {
    var bufferIndex: Int = -1
    var frameIndex: Int? = -1
}

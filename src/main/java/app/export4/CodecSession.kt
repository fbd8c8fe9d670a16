package app.export4

import app.media12.CodecHandler

/** A source and the codec session it feeds: the video export's frames and their encoder. */
class CodecSession(
    val source: CodecHandler,
    val codec: app.media12.CodecSession,
)

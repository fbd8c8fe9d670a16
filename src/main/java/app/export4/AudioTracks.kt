package app.export4

import app.codec.ClipRange
import app.media12.CodecSession
import app.transcode.AudioExtractorSource

/** The video export's music in the output's format: its samples are copied into the file as they are. */
class AudioPassthroughTrack(
    val source: AudioExtractorSource,
    val clipRange: ClipRange?,
)

/** The video export's music in another format: decoded, then encoded in the output's format. */
class AudioTranscodeTrack(
    val source: AudioExtractorSource,
    val decoder: CodecSession,
    val encoder: CodecSession,
    val clipRange: ClipRange?,
)

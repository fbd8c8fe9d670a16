package app.codec

import kotlin.time.Duration

/** The part of a music track that a video export plays: its playback range (TrackPipelineBuilder). */
class ClipRange(val range: ClosedRange<Duration>)

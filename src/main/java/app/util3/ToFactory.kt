package app.util3

import app.inject.Provider

/**
 * The component's untyped provider seen as a provider of what it builds, the form its consumers take
 * (`CodecCreator`, `FrameSourceFactory`, `FixedDurationPlayerFactory`, `MediaExtractorDemuxerFactory`).
 */
@Suppress("UNCHECKED_CAST")
fun <T> Provider.toFactory(): javax.inject.Provider<T> = javax.inject.Provider { get() as T }

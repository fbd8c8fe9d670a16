/*
 * Lazily yields each track index with its format, from zero below trackCount.
 */
package app.media4


fun emitTracks(source: MediaTrackSource): Sequence<ExtractorTrack> = sequence {
    for (i in 0 until source.extractor.trackCount) {
        val fmt = source.extractor.getTrackFormat(i)
        yield(ExtractorTrack(i, fmt))
    }
}

/*
 * Reads the extractor's current sample into a buffer and returns its size.
 */
package app.media4

import java.nio.ByteBuffer

@JvmInline
value class SampleReader(val source: MediaTrackSource) {
    fun readSample(buffer: ByteBuffer): Long =
        source.extractor.readSampleData(buffer, 0).toLong()
}

package media.demuxer

import app.media.MediaStream
import app.selection.MediaTypeFilter
import arrow.core.Either
import kotlin.time.Duration
import kotlinx.collections.immutable.PersistentList
import packet.InputPacket

/**
 * An opened media source: the streams it holds, each with its track index and format.
 */
interface DemuxerInterface {
    val streams: PersistentList<MediaStream>

    /** Selects the streams of the filter's media types for reading, and returns them. */
    suspend fun streams(filter: MediaTypeFilter): PersistentList<MediaStream>

    /** Reads the next sample of the selected streams into [packet]; a failed read is Left. */
    suspend fun readPacket(stream: MediaStream, packet: InputPacket): Either<DemuxerErrorInfo, Unit>

    /** Moves reading to the sync sample at or before [position]. */
    suspend fun seekTo(position: Duration)

    /** Releases the source; the demuxer is not used after. */
    suspend fun release()
}

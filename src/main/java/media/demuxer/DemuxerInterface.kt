package media.demuxer

import app.media.MediaStream
import app.selection.MediaTypeFilter
import kotlinx.collections.immutable.PersistentList

/**
 * An opened media source: the streams it holds, each with its track index and format.
 */
interface DemuxerInterface {
    val streams: PersistentList<MediaStream>

    /** Selects the streams of the filter's media types for reading, and returns them. */
    suspend fun streams(filter: MediaTypeFilter): PersistentList<MediaStream>
}

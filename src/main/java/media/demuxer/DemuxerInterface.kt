package media.demuxer

import app.media.MediaStream
import kotlinx.collections.immutable.PersistentList

/**
 * An opened media source: the streams it holds, each with its track index and format.
 */
interface DemuxerInterface {
    val streams: PersistentList<MediaStream>
}

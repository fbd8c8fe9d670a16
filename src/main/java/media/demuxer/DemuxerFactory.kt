package media.demuxer

import arrow.core.Either

/**
 * Opens a media source for demuxing; a source that cannot be opened comes back as Left.
 */
interface DemuxerFactory {
    suspend fun create(info: DemuxerCreateInfo): Either<DemuxerErrorInfo, DemuxerInterface>
}

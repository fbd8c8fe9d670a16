/*
 * Builds a Demuxer for a request. It opens a MediaExtractor on the request's URI and wraps each
 * extractor track as a MediaStream whose id is that track's index. It then hands both to a Demuxer
 * running on a dispatcher from the factory. If the source cannot be opened, the extractor is
 * released and the result is InitError.
 */
package extractor

import android.media.MediaExtractor
import app.media.MediaStream
import app.media.StreamId
import arrow.core.Either
import arrow.core.raise.catch
import arrow.core.raise.either
import kotlinx.collections.immutable.persistentListOf
import media.demuxer.DemuxerCreateInfo
import media.demuxer.InitError
import media.format.AndroidMediaFormat
import net.UriUtils

// ============================================================================
// COMPONENT: DemuxerCreationJob
// Creates a Demuxer backed by MediaExtractor
// ============================================================================
/**
 * Creates Demuxer from the creation request.
 */
class DemuxerCreationJob(
    private val factory: MediaExtractorDemuxerFactory,
    private val request: DemuxerCreateInfo
) {
    /**
     * Run demuxer creation.
     */
    suspend fun run(): Either<InitError, Demuxer> = either {
        val extractor = MediaExtractor()
        catch({
            // The null third argument means no request headers are sent.
            extractor.setDataSource(factory.context, UriUtils.toUri(request.uri), null)
        }) { t ->
            extractor.release()
            // The extractor is released first because no Demuxer will own it. raise then ends the
            // either block with Left.
            raise(InitError(t))
        }

        val streams = persistentListOf<MediaStream>().builder()

        for (i in 0 until extractor.trackCount) {
            val trackFormat = extractor.getTrackFormat(i)
            // StreamId(i) equals the extractor track index, which track selection later passes to
            // selectTrack.
            streams.add(MediaStream(StreamId(i), AndroidMediaFormat(trackFormat)))
        }

        Demuxer(
            extractor = extractor,
            streams = streams.build(),
            dispatcher = factory.dispatcherFactory.get()
        )
    }
}

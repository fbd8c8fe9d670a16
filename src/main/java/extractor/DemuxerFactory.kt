/*
 * Implements DemuxerFactory by running one DemuxerCreationJob per request. The job reads this
 * factory's context and calls dispatcherFactory.get() once for each Demuxer it builds.
 */
package extractor

import com.landetia.android.app.AppCore
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import media.demuxer.DemuxerCreateInfo
import media.demuxer.DemuxerFactory

// ============================================================================
// COMPONENT: MediaExtractorDemuxerFactory
// Implementation of DemuxerFactory using MediaExtractor
// ============================================================================
class MediaExtractorDemuxerFactory(
    val context: AppCore,
    val dispatcherFactory: Provider<out CoroutineDispatcher>
) : DemuxerFactory {

    /**
     * Open failures come back as a Left InitError rather than as a thrown exception.
     */
    override suspend fun create(info: DemuxerCreateInfo) = DemuxerCreationJob(this, info).run()

    companion object {
        val NAME = CoroutineName("MediaExtractorDeMuxerFactory")
    }
}

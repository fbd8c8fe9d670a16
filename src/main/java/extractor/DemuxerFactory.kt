package extractor

import app.frame.MultiHandler
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineName
import media.demuxer.DemuxerFactory

// ============================================================================
// COMPONENT: MediaExtractorDemuxerFactory
// Implementation of DemuxerFactory using MediaExtractor
// ============================================================================
class MediaExtractorDemuxerFactory(
    val context: AppCore,
    val dispatcherFactory: MultiHandler
) : DemuxerFactory {
    companion object {
        /**
         * Coroutine name for factory work, distinct from the name each Demuxer gives its own
         * context.
         */
        val NAME = CoroutineName("MediaExtractorDeMuxerFactory")
    }
}

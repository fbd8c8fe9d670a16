package extractor

import android.media.MediaExtractor
import androidx.collection.MutableIntObjectMap
import androidx.collection.MutableIntSet
import app.media.MediaStream
import app.selection.MediaTypeFilter
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.withContext
import media.demuxer.DemuxerInterface

// ============================================================================
// COMPONENT: Demuxer
// Main demuxer implementation using MediaExtractor
// ============================================================================

/**
 * Main demuxer using Android MediaExtractor.
 */
class Demuxer(
    val extractor: MediaExtractor,
    override val streams: PersistentList<MediaStream>,
    dispatcher: CoroutineDispatcher
) : DemuxerInterface {
    
    var released: Boolean = false
    
    val context: CoroutineContext =
        dispatcher + CoroutineName("Demuxer#MediaExtractor")
    
    val tracks: AtomicReference<List<MediaStream>> = AtomicReference(persistentListOf())
    /**
     * Keyed by extractor track index; entries survive across selections, so tracks already timed
     * are skipped.
     */
    val timestamps: MutableIntObjectMap<Duration> = MutableIntObjectMap()
    val position: Duration = Duration.ZERO

    // The extractor is used on the demuxer's own context, as its other steps are.
    override suspend fun streams(filter: MediaTypeFilter): PersistentList<MediaStream> =
        withContext(context) { TrackSelectionJob(this@Demuxer, filter).run() }
    
    companion object {
        /**
         * Caps the sample walk, e.g. a track whose first sample lies beyond 50 samples of other
         * tracks starts at zero.
         */
        private const val MAX_ITERATIONS = 50
        
        /**
         * Records the first sample time of each selected track, then rewinds the extractor.
         */
        fun prepareInitialSamples(
            demuxer: Demuxer,
            timestamps: MutableIntObjectMap<Duration>,
            selectedStreamIds: MutableIntSet
        ) {
            // Tracks that already have a timestamp need no lookup
            timestamps.forEachKey { key ->
                selectedStreamIds.remove(key)
            }
            
            // Walk the first samples until every selected track has a start time
            var iterationsLeft = MAX_ITERATIONS
            demuxer.extractor.run {
                while (selectedStreamIds.isNotEmpty() && iterationsLeft > 0) {
                    iterationsLeft--
                    val trackIndex = sampleTrackIndex
                    if (selectedStreamIds.contains(trackIndex)) {
                        // sampleTime is in microseconds, e.g. 33366 becomes 33.366 ms.
                        timestamps[trackIndex] = sampleTime.toDuration(DurationUnit.MICROSECONDS)
                        selectedStreamIds.remove(trackIndex)
                    }
                    // A false result means no more samples; any tracks still unmatched fall
                    // through to zero.
                    if (!advance()) break
                }
                
                // Tracks without a sample within the limit start at zero
                selectedStreamIds.forEach { trackIndex ->
                    timestamps[trackIndex] = Duration.ZERO
                }
                
                // The walk consumed samples, so the extractor is rewound to the start before real
                // demuxing begins.
                seekTo(0L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            }
        }
    }
}

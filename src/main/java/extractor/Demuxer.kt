package extractor

import android.media.MediaExtractor
import android.os.Build
import androidx.collection.MutableIntObjectMap
import androidx.collection.MutableIntSet
import app.buffer.DataPacket
import app.datatypes.DataSize
import app.media.MediaStream
import app.scope.BitFlags
import app.selection.MediaTypeFilter
import arrow.core.Either
import arrow.core.raise.either
import errors.ReadError
import errors.SampleSizeMismatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.microseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.withContext
import media.demuxer.DemuxerErrorInfo
import media.demuxer.DemuxerInterface
import packet.InputPacket

// ============================================================================
// COMPONENT: Demuxer
// Main demuxer implementation using MediaExtractor
// ============================================================================

/**
 * Main demuxer using Android MediaExtractor.
 */
class Demuxer(
    @JvmField val extractor: MediaExtractor,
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
    var position: Duration = Duration.ZERO
    /** Set by a seek; read packets are flagged as before the position until one reaches it. */
    var started: Boolean = false

    // The extractor is used on the demuxer's own context, as its other steps are.
    override suspend fun streams(filter: MediaTypeFilter): PersistentList<MediaStream> =
        withContext(context) { TrackSelectionJob(this@Demuxer, filter).run() }

    /**
     * Reads the current sample into [packet]'s buffer, fills in its track, time and flags, then
     * advances the extractor (ReadSampleDataCoroutine.java is its compiled form).
     */
    override suspend fun readPacket(stream: MediaStream, packet: InputPacket): Either<DemuxerErrorInfo, Unit> =
        withContext(context) {
            either {
                val data = (packet as DataPacket).buffer
                val buffer = data.data!!
                // getSampleSize exists only from API 28. A sample that cannot fit in the buffer is
                // reported as SampleSizeMismatch and never partly copied.
                if (Build.VERSION.SDK_INT >= 28) {
                    val sampleSize = extractor.sampleSize
                    val remaining = buffer.remaining().toLong()
                    if (sampleSize > remaining) raise(SampleSizeMismatch(DataSize(sampleSize), DataSize(remaining)))
                }
                Either.catch {
                    // The track index is stored first because the timestamp offset lookup is keyed by it.
                    packet.trackIndex = extractor.sampleTrackIndex
                    // A track with no stored offset uses 0, which leaves the sample time unchanged.
                    packet.pts = extractor.sampleTime.microseconds - (timestamps[packet.trackIndex] ?: Duration.ZERO)
                    val read = extractor.readSampleData(buffer, data.offset.toInt())
                    // A negative count means no more samples: end of stream (PacketFlag 16).
                    val endOfStream = read < 0
                    packet.flags = BitFlags(extractor.sampleFlags or BitFlags.of(16, endOfStream))
                    if (started) {
                        // Samples that precede the seek position are flagged (PacketFlag 8); the
                        // check stops once one reaches it.
                        if (packet.pts < position) packet.flags = BitFlags(packet.flags.value or 8) else started = false
                    }
                    data.size = DataSize(if (endOfStream) 0L else read.toLong())
                    // The sample getters above must run before this call, which moves them on.
                    extractor.advance()
                }.mapLeft(::ReadError).bind()
            }
        }

    /**
     * Seeks to the sync sample at or before [position], which is shifted by the earliest stored
     * track start (SeekToPositionCoroutine.java is its compiled form).
     */
    override suspend fun seekTo(position: Duration) = withContext(context) {
        this@Demuxer.position = position
        started = true
        var offset = if (timestamps.size == 0) Duration.ZERO else Duration.INFINITE
        timestamps.forEachValue { offset = minOf(offset, it) }
        extractor.seekTo((position + offset).inWholeMicroseconds, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
    }

    /** Releases the extractor once. */
    override suspend fun release() = withContext(context) {
        if (!released) {
            released = true
            extractor.release()
        }
    }
    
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

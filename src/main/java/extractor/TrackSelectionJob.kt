/*
 * Chooses which of the demuxer's streams to read. A stream is selected on the extractor when its
 * MIME main type maps to a CodecType in the filter; every other stream is unselected. After the
 * last stream, the chosen list is stored in demuxer.tracks, and prepareInitialSamples records
 * start times for those tracks and rewinds the extractor.
 */
package extractor

import androidx.collection.MutableIntSet
import app.media.MediaStream
import app.selection.MediaTypeFilter
import arrow.core.Either
import content.provider.CodecType
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import util.ListUtils

// ============================================================================
// COMPONENT: TrackSelectionJob
// Selects which tracks to demux
// ============================================================================
/**
 * Selects tracks to demux based on type filter.
 */
class TrackSelectionJob(
    private val demuxer: Demuxer,
    private val filter: MediaTypeFilter
) {
    /**
     * Run track selection; an empty list is returned when selection fails.
     */
    suspend fun run(): PersistentList<MediaStream> =
        Either.catch {
            // tailrec turns the recursion over the iterator into a loop, so a long track list does
            // not grow the stack. Any exception becomes an empty list.
            select(persistentListOf<MediaStream>().builder(), demuxer.streams.iterator())
        }.getOrNull() ?: persistentListOf()
    
    /**
     * Internal track selection with tracking.
     */
    private tailrec fun select(
        builder: PersistentList.Builder<MediaStream>,
        tracks: Iterator<MediaStream>
    ): PersistentList<MediaStream> {
        // This branch is reached once, after every stream has been visited.
        if (!tracks.hasNext()) {
            val output = builder.build()
            demuxer.tracks.set(ListUtils.toImmutable(output))
            
            val selectedStreamIds = MutableIntSet()
            for (selected in output) {
                selectedStreamIds.add(selected.streamId.value)
            }
            Demuxer.prepareInitialSamples(demuxer, demuxer.timestamps, selectedStreamIds)
            return output
        }
        
        val stream = tracks.next()
        
        val mimeType = stream.format.mimeType
        // A missing MIME type, or a main type with no CodecType entry, counts as not wanted.
        val hasMediaType0 = mimeType?.let {
            CodecType.byMainType[it.mainType]
        }?.let { codecType ->
            filter.value.contains(codecType)
        } ?: false
        
        demuxer.extractor.run {
            if (hasMediaType0) {
                builder.add(stream)
                selectTrack(stream.streamId.value)
            } else {
                // Unselecting explicitly keeps this track's samples out of later reads.
                unselectTrack(stream.streamId.value)
            }
        }
        return select(builder, tracks)
    }
}

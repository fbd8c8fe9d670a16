package app.flow9

import kotlinx.coroutines.flow.Flow
import music.CategorizedTrack
import music.LoadState
import music.Track

/**
 * What the graph's index 135 hands the music picker: MusicSource, which loads a picked track.
 * FeatureFactory casts it to FlowSession, MusicViewModel takes it as TrackMediaLoader.
 */
interface FlowSession {
    operator fun invoke(track: Track): Flow<LoadState>

    operator fun invoke(track: CategorizedTrack): Flow<LoadState>
}

typealias TrackLoader = FlowSession
typealias TrackMediaLoader = FlowSession

package app.flow9

import app.cache2.WrappedEntry
import app.files.ExternalError
import app.repository.TrackRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import music.BelriLio
import music.CategorizedTrack
import music.ErrorState
import music.LiftMusic
import music.LoadError
import music.LoadState
import music.LoadedState
import music.LoadedState2
import music.Loading
import music.Track
import music.TrackInfo
import result2.NetworkError

/**
 * Both resolvers cast musicRepository to MediaDataSource2, so anything else throws there.
 */
class MusicSource(val musicRepository: TrackRepository): TrackLoader {
    /** A picked track's file: its cached uri, or its download's progress and then its uri or why it failed. */
    override operator fun invoke(track: Track): Flow<LoadState> = flow { trackUriResolver(this@MusicSource, track) }

    /** The same for a BelriLio track; a failed download shows loading again briefly before its error. */
    override operator fun invoke(track: CategorizedTrack): Flow<LoadState> = flow { belriLioTrackResolver(this@MusicSource, track) }
}

/** A track download's progress step, passed on as it is. */
fun trackDownloadProgress(loading: Loading): LoadState = loading

/** A downloaded track: the content uri of its saved file. */
fun trackDownloadSuccess(entry: WrappedEntry): LoadState = LoadedState2(entry.value.uri)

/** A failed download: a network failure as LoadedState (as the track list's failures), any other as ErrorState. */
fun trackDownloadFailure(error: Any?): LoadState = LoadError(LiftMusic(downloadFailure(error)))

/** The same for a BelriLio track. */
fun belriLioDownloadFailure(error: Any?): LoadState = LoadError(BelriLio(downloadFailure(error)))

private fun downloadFailure(error: Any?): TrackInfo =
    if ((error as? ExternalError)?.error is NetworkError) LoadedState else ErrorState

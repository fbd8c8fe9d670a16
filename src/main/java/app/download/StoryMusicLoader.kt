/*
 * Loads the music categories for a story and maps them to category keys, each paired with a frozen
 * list of tracks, returned in a Result. It first waits for the repository to be ready with a
 * default timeout. If that wait fails, it emits EmptyState to the collector and then waits again
 * without that limit. Remote errors are turned into display states instead of being passed on.
 */
package app.download

import app.network.response.Category
import app.functional.Left
import app.functional.Result
import app.functional.Right
import app.network.error.LiftBackendError
import app.network.error.NetworkError
import app.network.error.RemoteError
import app.network.error.ResponseError
import app.network.error.UnexpectedError
import kotlinx.coroutines.flow.FlowCollector
import kotlin.collections.toMap as toFrozenMap
import music.EmptyState
import music.ErrorState
import music.LoadedState
import music.Track
import music.TrackInfo
import music.Category as MusicCategory
import app.flow7.StickerReadiness.Companion.awaitReady
import app.flow7.StickerReadiness.Companion.awaitReadyDefault
import kotlinx.collections.immutable.toPersistentList as toFrozenList

class StoryMusicLoader(
    private val repository: MediaDataSource2,
    private val collector: FlowCollector<Result<TrackInfo, Map<MusicCategory, List<Track>>>>,
    private val storyId: String,
    private val storyType: String?,
) {
    suspend operator fun invoke(): Result<TrackInfo, Map<MusicCategory, List<Track>>> {
        // Returns false when readiness is not reached within the default wait.
        val timeoutAwaitResult = awaitReadyDefault(repository.readiness)

        if (!timeoutAwaitResult) {
            // The collector receives EmptyState before the second wait, so it sees a state while
            // the fetch is held back.
            collector.emit(Left(EmptyState))
            // Wait until ready before fetching
            awaitReady(repository.readiness)
        }

        val response = repository.musicApi.fetchCategories(storyId, storyType)
        val templates = when (response) {
            is Right -> Right(
                (response.value as List<Category>).map { category ->
                    val core = MusicCategory(
                        categoryId = category.categoryId,
                        category = category.category,
                        localizedCategory = category.localizedCategory,
                        group = category.group
                    )

                    // Response fields are renamed on the way in: file becomes downloadUrl, cover
                    // becomes coverUrl and paid becomes isPaid.
                    val tracks = category.musics.map { media ->
                        Track(
                            id = media.id,
                            name = media.name,
                            artist = media.artist,
                            downloadUrl = media.file,
                            coverUrl = media.cover,
                            isPaid = media.paid
                        )
                    }.toFrozenList()

                    // If two categories compare equal, toMap keeps only the last track list.
                    core to tracks
                }.toFrozenMap()
            )

            is Left -> response
        }


        // NetworkError and LiftBackendError become LoadedState, while ResponseError and
        // UnexpectedError become ErrorState.
        return when (templates) {
            is Right -> Right(templates.value)

            is Left -> Left(
                when (templates.value as RemoteError) {
                    is NetworkError,
                    is LiftBackendError,
                        -> LoadedState

                    is ResponseError,
                    is UnexpectedError,
                        -> ErrorState
                }
            )
        }
    }
}

package app.download

import app.network.response.Category
import app.functional.Left
import app.support.Result
import app.functional.Right
import errors.BackendError
import errors.NetworkError
import errors.RemoteError
import errors.ResponseError
import errors.UnexpectedError
import kotlinx.coroutines.flow.FlowCollector
import logging.LogWriter
import maps.toFrozenMap
import messages.LogMessage
import music.EmptyState
import music.ErrorState
import music.LoadedState
import music.Track
import music.Category as MusicCategory
import readiness.awaitReady
import readiness.awaitReadyDefault
import util.toFrozenList

class StoryMusicLoader(
    private val repository: MediaDataSource2,
    private val collector: FlowCollector<Result>,
    private val storyId: String,
    private val storyType: String,
) {
    suspend operator fun invoke(): Result {
        val timeoutAwaitResult = awaitReadyDefault(repository.readiness)

        // If readiness isn't reached within the default wait, EmptyState is emitted first so
        // collectors get a value. The call then blocks until ready.
        if (!timeoutAwaitResult) {
            collector.emit(Left(EmptyState))
            LogWriter.write("StoryMusicRepository", LogMessage(28), 1)
            // Wait until ready before fetching
            awaitReady(repository.readiness)
            LogWriter.write("StoryMusicRepository", LogMessage(29), 1)
        }

        // The fetch runs only after readiness, whether that came within the default wait or after
        // the full wait.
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

                    val tracks = category.musics.map { media ->
                        Track(
                            musicId = media.musicId,
                            name = media.name,
                            artist = media.artist,
                            file = media.file,
                            cover = media.cover,
                            paid = media.paid
                        )
                    }.toFrozenList()

                    // Each category is keyed to its frozen track list in the map of the Right
                    // result.
                    core to tracks
                }.toFrozenMap()
            )

            is Left -> response
        }


        // Network and backend failures map to LoadedState, while response and unexpected errors
        // map to ErrorState.
        return when (templates) {
            is Right -> Right(templates.value)

            is Left -> Left(
                when (templates.value as RemoteError) {
                    is NetworkError,
                    is BackendError,
                        -> LoadedState

                    is ResponseError,
                    is UnexpectedError,
                        -> ErrorState
                }
            )
        }
    }
}

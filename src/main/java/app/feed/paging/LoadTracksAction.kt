/*
 * Loads the library albums and pushes them as TracksLoaded through the view model's sink, leaving
 * onEvent unused.
 */
package app.feed.paging

import app.reel.sink.Sink

internal class LoadTracksAction(private val viewModel: MusicViewModel) : suspend (Sink) -> Unit {
    override suspend fun invoke(onEvent: Sink) {
        viewModel.sink(TracksLoaded(viewModel.libraryMusicRepository.getAlbums()))
    }
}

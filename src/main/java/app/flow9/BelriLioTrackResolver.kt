/*
 * Resolves a BelriLio track's file for the collector. A cached uri is emitted once as LoadedState2
 * and the function ends; otherwise the download's states are passed on until it finishes.
 */
package app.flow9

import app.analytics3.nextIntInRange
import app.datatypes.Uri2
import app.download.MediaDataSource2
import app.download.downloadBlock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import music.CategorizedTrack
import music.LoadError
import music.LoadState
import music.LoadedState2
import music.Loading
import util.Dispatchers2
import kotlin.time.Duration.Companion.milliseconds

suspend fun FlowCollector<LoadState>.belriLioTrackResolver(ms: MusicSource, track: CategorizedTrack) {
  val tr = ms.musicRepository as MediaDataSource2
  // A failed lookup and a missing uri both count as not cached, so either one leads to a download.
  val cached = (tr.resolveCategorizedUri(track).getOrNull())?.value
  if (cached != null) {
    emit(LoadedState2(cached))
    return
  }
  // transformLatest cancels an error's pause when a newer state arrives, so that error is then
  // never emitted.
  val channel: Flow<LoadState> = channelFlow(downloadBlock(tr, track.downloadUrl, ::trackDownloadProgress, ::trackDownloadSuccess, ::belriLioDownloadFailure)).transformLatest { loadState -> emitAll(if (loadState is LoadError) {
    // briefly show loading again before passing the error on
    flow {
      emit(Loading(0.0f))
      delay(nextIntInRange(Dispatchers2.random, 800..1500).milliseconds)
      emit(loadState)
    }
  } else { flowOf(loadState) }) }
  emitAll(channel)
  return
}

/*
 * Resolves a plain track's file for the collector. A cached uri is emitted once as LoadedState2
 * and ends the call; otherwise download progress and success pass through unchanged.
 */
package app.flow9

import app.datatypes.Uri2
import app.download.MediaDataSource2
import app.download.downloadBlock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import music.LoadError
import music.LoadState
import music.LoadedState2
import music.Track

suspend fun FlowCollector<LoadState>.trackUriResolver(ms: MusicSource, track: Track) {
  val tr = ms.musicRepository as MediaDataSource2
  val cached = (tr.resolveTrackUri(track).getOrNull() as Uri2?)?.value
  if (cached != null) {
    emit(LoadedState2(cached))
    return
  }
  // Each LoadError is swapped for the flow EmptyStateEmitter builds from it, which transformLatest
  // cancels if a newer state arrives.
  val channel: Flow<LoadState> = channelFlow(downloadBlock(tr, track.downloadUrl, ::trackDownloadProgress, ::trackDownloadSuccess, ::trackDownloadFailure)).transformLatest { loadState -> emitAll(if (loadState is LoadError) { flow(EmptyStateEmitter(ms, loadState)) } else { flowOf(loadState) }) }
  emitAll(channel)
  return
}

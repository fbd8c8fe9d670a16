package app.flow9

import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import music.LoadState
import music.Loading

/**
 * Emits a loading state followed by the provided empty state after a delay.
 *
 * @param scope Owner of the emission.
 * @param emptyState The final state to emit after the loading phase.
 */
suspend fun FlowCollector<LoadState>.emitEmptyState(scope: MusicSource, emptyState: LoadState) {
  emit(Loading(0f))
  // The upper bound is exclusive, so this waits 800 to 1500 ms.
  val delayMs = Random.nextInt(800, 1501).toLong()
  delay(delayMs)
  val result: LoadState = emptyState
  emit(result)
}

/** The block of a failed download's flow (TrackUriResolver): [emitEmptyState] for [scope]. */
fun EmptyStateEmitter(scope: MusicSource, emptyState: LoadState): suspend FlowCollector<LoadState>.() -> Unit =
  { emitEmptyState(scope, emptyState) }

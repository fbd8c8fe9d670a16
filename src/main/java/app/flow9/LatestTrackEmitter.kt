package app.flow9

import app.functional.Left
import app.functional.Right
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * Flow collector that emits the latest track states from the repository holder.
 *
 * @param includeDecoded When false, a loading state is emitted before the track states.
 * @param fetcher Holder whose repository provides the track updates.
 */
suspend fun FlowCollector<Any?>.emitLatestTrack(
  includeDecoded: Boolean,
  fetcher: MediaRepositoryHolder
) {
  // With includeDecoded set, the first state is the first track state.
  if (!includeDecoded) {
    emit(LoadingState)
  }

  // Only the first update skips the loading phase, so initial data shows at once.
  var isFirstEmission = true

  // transformLatest cancels a pending delayed emission when a newer update arrives.
  emitAll(
    fetcher.repository.trackUpdates.transformLatest { update ->
        val stateFlow = when (update) {
          is Right -> {
            val trackData = update.value
              if (isFirstEmission) {
                flowOf(SuccessState(trackData))
              } else {
                flow {
                  emit(LoadingState)
                  // The upper bound is exclusive, so this waits 300 to 600 ms.
                  delay(Random.nextInt(300, 601).toLong())
                  emit(SuccessState(trackData))
                }
              }
            }
            is Left -> {
              val error = update.value
              flow {
                // This waits 800 to 1500 ms before the error appears.
                delay(Random.nextInt(800, 1501).toLong())
                emit(ErrorState(error))
              }
            }
        }

        // This is cleared after the first update of either kind, so an initial error also counts.
        isFirstEmission = false

        emitAll(stateFlow)
    }
  )
}

package app.layers

import app.core.WorldBuilder
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.take

class LoadingTaskWatcher(private val ecsApp: WorldBuilder, private val loadingTasks: StateFlow<Int>) {
  /**
   * Returns once a zero count holds for 200 ms; suspends indefinitely while the count stays
   * nonzero.
   */
  suspend fun awaitLoadingDone() {

    // Once the task count reaches zero, wait 200 ms before emitting it.
    // A newer count cancels the pending wait.
    loadingTasks.mapLatest { LatestDelay(it) }
      .dropWhile { it != 0 }
      .take(1)
      .collect()

    // Runs only after the loading count has settled at zero.
    ecsApp.sendEvent(LoggerHolder())
  }

  /**
   * Called by the story preview's scene when it leaves the screen: the watched world is shut down,
   * its resources released.
   */
  fun observe() = ecsApp.shutdown()
}

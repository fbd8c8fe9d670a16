/*
 * Runs the split-test sync as an Initializer, then reports the result to analytics. The sync runs
 * on Dispatchers.Default inside a resource scope. Reporting reads Backend-keyed states from the
 * repository and tracks one combined SplitTestConfig event plus one TestSplit event per pair.
 */
package splittest

import app.analytics.events2.Analytics
import app.analytics.events2.SplitTestConfig
import app.analytics.events2.TestSplit
import app.backend.UserInfoSource
import app.assets4.DeviceInfoProvider
import arrow.fx.coroutines.resourceScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapping.y
import app.enums.ItemKey
import app.network.NetworkStateHolder
import app.lookup.TaskRepository
import app.initialization.Initializer

internal class SplitTestWorker(
    val deviceInfoProvider: DeviceInfoProvider,
    val connectionManager: NetworkStateHolder,
    val splitApi: UserInfoSource,
    val splitTestSourceManager: TaskRepository,
    val analytics: Analytics
) : Initializer("SplitTest") {
  override fun getPriority(): Int = 1

  override suspend fun run() {
    // resourceScope closes, releasing the bound connection resource, before reporting starts.
    withContext(Dispatchers.Default) { resourceScope { SplitTestSyncLambda(this@SplitTestWorker)(this) } }
    // Reporting runs even when the sync logged a failure, using whatever Backend states the
    // repository already holds.
    reportSplitTests()
  }

  suspend fun reportSplitTests() {
    val merged = splitTestSourceManager.getTaskStateByReference(ItemKey.Backend)
    analytics.track(
      SplitTestConfig(merged.map { (ref, variant) ->
        ref.label to variant.y()
      })
    )
    merged.forEach { (ref, variant) ->
      analytics.track(TestSplit(name = ref.label, variant.y()))
    }
  }
}

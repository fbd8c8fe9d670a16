package splittest

import app.analytics.events2.Analytics
import app.analytics.events2.SplitTestConfig
import app.analytics.events2.TestSplit
import android.support.v4.media.session.y
import api.UserInfoSource
import device.DeviceInfoProvider
import dispatch.Dispatchers
import app.enums.ItemKey
import app.network.NetworkStateHolder
import app.lookup.TaskRepository
import app.initialization.Initializer
import app.util.AppHelpers

internal class SplitTestWorker(
    val deviceInfoProvider: DeviceInfoProvider,
    val connectionManager: NetworkStateHolder,
    val splitApi: UserInfoSource,
    val splitTestSourceManager: TaskRepository,
    val analytics: Analytics
) : Initializer("SplitTest") {
  override fun getPriority(): Int = 1

  override suspend fun run() {
    AppHelpers.wrapAction(SplitTestSyncLambda(this))
      .runOn(Dispatchers.Default)
    // This also runs when the fetch fails, because the sync only logs and returns, so the stored
    // Backend items are reported.
    reportSplitTests()
  }

  /**
   * Sends one SplitTestConfig event with all pairs, then one TestSplit event per pair. With no
   * items, an empty config event is still sent.
   */
  suspend fun reportSplitTests() {
    val merged = splitTestSourceManager.getItemsByKey(ItemKey.Backend)
    analytics.track(
      SplitTestConfig(merged.map { (ref, variant) ->
        ref.testName to variant.y()
      })
    )
    merged.forEach { (ref, variant) ->
      analytics.track(TestSplit(name = ref.testName, variant.y()))
    }
  }
}

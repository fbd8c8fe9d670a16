/*
 * Syncs backend split-test assignments into the repository under the Backend key. It binds a
 * connection resource into the given scope and retries the fetch on an exponential schedule. If
 * the last attempt still fails, it logs and stops. Otherwise it upserts each entry whose id
 * matches a known ItemRef, then deletes keys for unknown ids and for refs the response left out.
 */
package splittest

import app.connectivity.createFlowFrom
import app.enums.ItemKey
import app.enums.ItemRef
import app.enums.OnboardingResult
import arrow.core.Either.Left
import arrow.core.Either.Right
import app.network.error.RemoteError
import arrow.fx.coroutines.ResourceScope
import arrow.resilience.Schedule
import arrow.resilience.retryEither
import kotlin.time.Duration.Companion.milliseconds
import logging.Logger

internal class SplitTestSyncLambda(
    private val worker: SplitTestWorker) : suspend (ResourceScope) -> Unit {
  override suspend fun invoke(source: ResourceScope) {
    val networkResourceFactory = worker.connectionManager.createFlowFrom()
    // Binding ties the connection resource's release to the caller's ResourceScope, which closes
    // when the resourceScope block in run ends.
    val privacyModalFlow = with(source) { networkResourceFactory.bind() }
    val deviceId = worker.deviceInfoProvider.getSessionKey()

    // Waits from 500 ms, growing, at most 6 retries (arrow's Schedule, which app/combine copies).
    val stopParameters = Schedule.exponential<RemoteError>(500.milliseconds).and(Schedule.recurs(6L))

    val fetch = SplitTestFetchLambda(privacyModalFlow, worker, deviceId)
    // retryEither repeats fetch only while it returns Left and the schedule continues, then hands
    // back the last result, Right or Left.
    val result = stopParameters.retryEither { fetch() }
    val entries = when (result) {
      is Right -> result.value
      is Left -> {
        Logger.error(TAG) { "Failed to fetch split tests: ${result.value}" }
        return
      }
    }

    // Matched refs are removed from this map, so whatever remains afterward was not in the
    // response. For example, with refs X and Y and a response of X and W, X is upserted, W is
    // deleted as unknown, and Y is deleted below.
    val byName = ItemRef.entries.associateBy { it.id }.toMutableMap()
    entries.forEach {
      val overrideId = byName.remove(it.id)
      if (overrideId == null) {
        Logger.warn(TAG) { "Unknown split test ${it.id} will be ignored" }
        worker.splitTestSourceManager.deleteMissingKey(it.id, ItemKey.Backend)
      } else {
        // Variation letters match case-insensitively, and any other value upserts a null status.
        worker.splitTestSourceManager.upsertTestState(
          itemRef = overrideId,
          status = when (it.variation.lowercase()) {
            "a" -> OnboardingResult.A
            "b" -> OnboardingResult.B
            "c" -> OnboardingResult.C
            "d" -> OnboardingResult.D
            "e" -> OnboardingResult.E
            else -> null
          },
          key = ItemKey.Backend
        )
      }
    }

    // Refs missing from the response get the same deleteMissingKey call as unknown entries.
    byName.values.forEach { unknownOverrideId ->
      Logger.warn(TAG) { "$unknownOverrideId override is not managed by the backend; Cleanup" }
      worker.splitTestSourceManager.deleteMissingKey(unknownOverrideId.id, ItemKey.Backend)
    }
  }

  companion object {
    private const val TAG = "SplitTestInitializer"
  }
}

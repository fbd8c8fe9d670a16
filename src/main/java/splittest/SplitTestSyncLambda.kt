package splittest

import connectivity.createFlowFrom
import app.enums.ItemKey
import app.enums.ItemRef
import app.enums.OnboardingResult
import app.functional.Left
import app.functional.Right
import kotlin.time.Duration.Companion.milliseconds
import logging.Logger
import resource.AssetSource
import app.combine.BufferStep
import app.combine.CountStep
import retry.RetrySchedule
import app.combine.TimeStep
import retrypolicy.RetryCondition

internal class SplitTestSyncLambda(
    private val worker: SplitTestWorker) : suspend (AssetSource) -> Unit {
  override suspend fun invoke(source: AssetSource) {
    val networkResourceFactory = worker.connectionManager.createFlowFrom()
    val privacyModalFlow = source.bind(networkResourceFactory)
    val deviceId = worker.deviceInfoProvider.getSessionKey()

    val stopParameters = RetrySchedule.whileCondition(
      RetrySchedule.followedBy(
        RetrySchedule.combine(TimeStep(500.milliseconds, null), CountStep(6L, null)),
        BufferStep(2, null)
      ),
      RetryCondition(3, 8, null)
    )

    val result = RetrySchedule.retry(
      stopParameters,
      SplitTestFetchLambda(privacyModalFlow, worker, deviceId)
    )
    val entries = when (result) {
      is Right -> result.value
      is Left -> {
        Logger.error(TAG) { "Failed to fetch split tests: ${result.value}" }
        // On failure nothing is updated or moved, so the stored items keep the values they had
        // before this sync.
        return
      }
    }

    // This map is consumed: each fetched entry removes its ref, so only refs the response lacked
    // remain afterwards. A duplicate id finds nothing on its second pass and is treated as
    // unknown.
    val byName = ItemRef.entries.associateBy { it.id }.toMutableMap()
    entries.forEach {
      val overrideId = byName.remove(it.id)
      if (overrideId == null) {
        Logger.warn(TAG) { "Unknown split test ${it.id} will be ignored" }
        worker.splitTestSourceManager.moveItem(it.id, ItemKey.Backend)
      } else {
        worker.splitTestSourceManager.updateVariant(
          itemRef = overrideId,
          newVariant = when (it.variation.lowercase()) {
            "a" -> OnboardingResult.A
            "b" -> OnboardingResult.B
            "c" -> OnboardingResult.C
            "d" -> OnboardingResult.D
            "e" -> OnboardingResult.E
            else -> null
          },
          overrideKey = ItemKey.Backend
        )
      }
    }

    // Refs missing from the response get the same moveItem call as unknown entries.
    byName.values.forEach { unknownOverrideId ->
      Logger.warn(TAG) { "$unknownOverrideId override is not managed by the backend; Cleanup" }
      worker.splitTestSourceManager.moveItem(unknownOverrideId.id, ItemKey.Backend)
    }
  }

  companion object {
    private const val TAG = "SplitTestInitializer"
  }
}

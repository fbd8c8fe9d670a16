package app.export

import app.analytics.events2.Analytics
import app.reel.sink.Action
import app.reel.sink.RunnableEffect
import app.update.InAppUpdateManager
import app.update.UpdateStateCollector
import app.update2.AvailableState
import app.update2.DownloadedState
import app.update2.UpdateConfig
import appupdate.AppUpdateEvent
import appupdate.CheckForUpdate

/**
 * Runs the in-app update store's effects: CheckForUpdate follows Play's update and sends each
 * state as an AppUpdateEvent; an available update is launched, a downloaded one is installed.
 */
class ExportEffectHandler(
    private val appUpdateManager: InAppUpdateManager,
    private val analytics: Analytics,
) : (Any?) -> Any? {
    fun effect(effect: Any?): Action = when (effect) {
        CheckForUpdate -> RunnableEffect { sink ->
            UpdateStateCollector(appUpdateManager, UpdateConfig()).collect { sink(AppUpdateEvent(it)) }
        }
        is AvailableState -> RunnableEffect { appUpdateManager.launchUpdate(effect) }
        is DownloadedState -> RunnableEffect { appUpdateManager.completeUpdate2(effect) }
        else -> throw NoWhenBranchMatchedException()
    }

    override fun invoke(effect: Any?): Any? = effect(effect)
}

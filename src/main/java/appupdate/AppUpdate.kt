package appupdate

import app.flow8.InAppUpdateAction
import app.flow8.UpdateSnapshot
import app.reel.sink.UpdateBuilder
import app.update2.AvailableState
import app.update2.DownloadedState
import app.update2.NoUpdateState
import app.update2.UpdateState

/** The update store's first effect: asks Play for an update and follows its state. */
object CheckForUpdate

/** Play's update changed state (none, available, downloading, downloaded). */
data class AppUpdateEvent(val state: UpdateState)

/**
 * The update store's update function (AppUpdateCollector passes it where the store takes one).
 * Play's answers replace the update state; the banner's start and install run on the current
 * update, and closing the banner hides it.
 */
val initialAppUpdateState: (UpdateBuilder, Any?, Any?) -> Any? = { builder, current, event ->
    val state = current as UpdateSnapshot
    when (event) {
        is AppUpdateEvent -> builder.withState(UpdateSnapshot(event.state, state.sink))
        InAppUpdateAction.StartUpdate ->
            if (state.updateState is AvailableState) builder.withEffect(state, state.updateState) else builder.withState(state)
        InAppUpdateAction.Install ->
            if (state.updateState is DownloadedState) builder.withEffect(state, state.updateState) else builder.withState(state)
        InAppUpdateAction.Dismiss -> builder.withState(UpdateSnapshot(NoUpdateState, state.sink))
        else -> throw NoWhenBranchMatchedException()
    }
}

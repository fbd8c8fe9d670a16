package app.update

import app.update2.AvailableState
import app.update2.DownloadedState
import app.update2.InProgressState
import app.update2.NoUpdateState
import app.update2.UpdateState
import app.update2.UpdateType
import com.google.android.play.core.ktx.AppUpdateResult
import java.util.UUID

/**
 * The update state for one result of Play's update flow; every state of one flow carries the
 * flow's id, so InAppUpdateManager launches and completes it once.
 */
fun UpdateSession(type: UpdateType, update: AppUpdateResult, flowId: UUID): UpdateState =
    when (update) {
        is AppUpdateResult.Available -> AvailableState(type, update, flowId)
        is AppUpdateResult.InProgress -> InProgressState(type, update, flowId)
        is AppUpdateResult.Downloaded -> DownloadedState(type, update, flowId)
        else -> NoUpdateState
    }

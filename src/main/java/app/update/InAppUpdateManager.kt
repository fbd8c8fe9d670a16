/*
 * Decides whether and how a Play in-app update should be offered, starts its flow and completes a
 * downloaded update. resolveUpdateType reads the update info and the skipped version codes. It
 * then picks Immediate or Flexible by comparing priority and staleness with the thresholds in
 * UpdateConfig. launchUpdate and completeUpdate2 record update ids in thread-safe sets, so each id
 * is launched and completed at most once per instance. An id is released from the launch set again
 * when starting its flow fails.
 */
package app.update

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.collection.emptyIntSet
import app.update2.AvailableState
import app.update2.DownloadedState
import app.update2.UpdateType
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestAppUpdateInfo
import app.logging.Logger2
import app.result.PermissionLauncher
import app.update2.UpdateConfig
import com.google.android.play.core.appupdate.AppUpdateInfo
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

class InAppUpdateManager(
    val manager: AppUpdateManager,
    private val launcher: PermissionLauncher,
    private val dataSource: UpdateDataSource
) {

    private val launchedUpdates = CopyOnWriteArraySet<UUID>()
    private val completedUpdates = CopyOnWriteArraySet<UUID>()

    suspend fun resolveUpdateType(
        config: UpdateConfig
    ): UpdateType? {
        val appUpdateInfo = manager.requestAppUpdateInfo()

        // With no stored set of skipped version codes, an empty set is used and no version is
        // skipped.
        val skippedVersions = (dataSource as UpdateDataSourceImpl).holder
            .get()
            ?: emptyIntSet()

        val currentVersion = appUpdateInfo.availableVersionCode()

        if (skippedVersions.contains(currentVersion)) {
            Logger2.log(
                "Update skipped for version $currentVersion",
                "InAppUpdateManager"
            )
            return null
        }

        // Example: an available update that misses the immediate rule, with FLEXIBLE allowed,
        // priority 2 against minPriorityForFlexibleUpdate 3, and 5 stale days against
        // minStalenessDaysForFlexible 4, resolves to Flexible, since either threshold is enough.
        return when (appUpdateInfo.updateAvailability()) {
            UpdateAvailability.UPDATE_AVAILABLE -> {
                if (isWithinRange(updateInfo = appUpdateInfo, config = config)) {
                    UpdateType.Immediate
                } else {
                    // A null staleness counts as 0 days, so staleness alone qualifies only when
                    // the threshold is 0 or less.
                    val stalenessDays = appUpdateInfo.clientVersionStalenessDays() ?: 0
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) &&
                        (appUpdateInfo.updatePriority() >= config.minPriorityForFlexibleUpdate ||
                            stalenessDays >= config.minStalenessDaysForFlexible)
                    ) {
                        UpdateType.Flexible
                    } else {
                        null
                    }
                }
            }

            // An update already in progress is always resumed: Immediate when it meets the
            // immediate rule, otherwise Flexible without checking the flexible thresholds.
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                if (isWithinRange(updateInfo = appUpdateInfo, config = config)) {
                    UpdateType.Immediate
                } else {
                    UpdateType.Flexible
                }
            }

            else -> null
        }
    }

    suspend fun completeUpdate2(
        update: DownloadedState
    ) {
        // The id is added only after completeUpdate returns, so a call that throws can be retried,
        // while a repeat after success does nothing.
        if (completedUpdates.contains(update.id)) {
            return
        }
        (update.data as AppUpdateResult.Downloaded).completeUpdate()
        completedUpdates.add(update.id)
    }

    suspend fun launchUpdate(
        update: AvailableState
    ): Boolean {
        // Recorded before the launcher is awaited, so a second call for the same id returns false
        // and a declined or cancelled flow is not launched again by this instance.
        if (!launchedUpdates.add(update.id)) {
            return false
        }
        // With no launcher, returns false and leaves nothing recorded, so the update can be
        // launched later.
        val handle = try {
            launcher.awaitLauncher()
        } catch (e: Throwable) {
            launchedUpdates.remove(update.id)
            throw e
        } ?: run {
            launchedUpdates.remove(update.id)
            return false
        }
        val data = update.data as AppUpdateResult.Available
        // The in-app update tracker's contract is StartIntentSenderForResult.
        @Suppress("UNCHECKED_CAST")
        val intentLauncher = handle.launcher as ActivityResultLauncher<IntentSenderRequest>
        // If starting either flow throws, the id is released before rethrowing, so the same update
        // can be launched again.
        try {
            when (update.type) {
                UpdateType.Flexible -> {
                    data.startFlexibleUpdate(intentLauncher)
                }

                UpdateType.Immediate -> {
                    data.startImmediateUpdate(intentLauncher)
                }
            }
        } catch (e: Throwable) {
            launchedUpdates.remove(update.id)
            throw e
        }
        // true once the update flow reports RESULT_OK
        return (handle.result.await() as ActivityResult).resultCode == Activity.RESULT_OK
    }

}

/**
 * An update is run as Immediate when Play allows that type and its priority or its staleness
 * reaches the config's thresholds for an immediate update.
 */
private fun isWithinRange(updateInfo: AppUpdateInfo, config: UpdateConfig): Boolean =
    updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
        (updateInfo.updatePriority() >= config.minPriorityForImmediateUpdate ||
            (updateInfo.clientVersionStalenessDays() ?: 0) >= config.minStalenessDaysForImmediate)

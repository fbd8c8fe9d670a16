package app.result

/**
 * Launches an activity-result contract from outside the activity (ResultLauncherBridge): launch
 * suspends until the result comes back; awaitLauncher hands out the bound launcher with the promise
 * of its next result, or null while no activity is bound.
 */
interface PermissionLauncher {
    suspend fun launch(input: Any?): Any?

    suspend fun awaitLauncher(): LaunchBundle?
}

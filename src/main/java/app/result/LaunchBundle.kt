/*
 * Pairs a registered result launcher with the deferred awaiting its next result.
 */
package app.result

import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CompletableDeferred

data class LaunchBundle(
    val launcher: ActivityResultLauncher<Any?>,
    val result: CompletableDeferred<Any?>,
)

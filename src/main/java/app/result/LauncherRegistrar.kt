/*
 * Registers a result launcher per bridge on each attached activity, unregistering any launcher it
 * replaces, and completes the oldest queued promise with each result. The launcher is unregistered
 * once the activity is destroyed.
 */
package app.result

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.activity.ActivityAware
import com.google.common.collect.ImmutableSet as IntentSourceSet
import androidx.activity.ComponentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LauncherRegistrar(private val processors: IntentSourceSet<ResultLauncherBridge>) : ActivityAware {
    /**
     * Registration must happen before the activity reaches STARTED, so attach belongs in early
     * setup such as onCreate.
     */
    override fun attach(activity: ComponentActivity) =
    /* All bridges if any */processors.forEach { bridge ->
        // Release ActivityResultLauncher if any previous is still registered
        bridge.launcher.getAndSet(
            /* Register current ActivityResultLauncher */activity.registerForActivityResult(
                bridge.contract) { result -> bridge.results.tryReceive().getOrNull()?.complete(result) }
        )?.unregister()

        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Pumping restarts on each start and is cancelled on stop; this call returns only on
            // destruction.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { bridge.pumpRequests() }
            // Release once the lifecycle is destroyed
            bridge.launcher.getAndSet(null)?.unregister()
        }
    }
}

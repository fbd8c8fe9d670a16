package app.result

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.log.Logger2
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel

/**
 * Bridges suspending callers to an activity-result launcher. Both channels are FIFO and read in
 * the same order, so the n-th queued promise receives the n-th result.
 */
class ResultLauncherBridge(
    val contract: ActivityResultContract<Any?, Any?>,
    val name: String,
) : PermissionLauncher {
    val tag = "ActivityResultLauncher#$name"
    val requests = Channel<Any?>(Channel.BUFFERED)
    val results = Channel<CompletableDeferred<Any?>>(Channel.BUFFERED)
    val launcher = AtomicReference<ActivityResultLauncher<Any?>?>(null)
    private val postponed = AtomicReference<List<Any?>?>(null)

    /**
     * Returns null when no launcher is bound. Otherwise the promise is already queued, so the
     * caller must launch through bundle.launcher exactly once.
     */
    override suspend fun awaitLauncher() = launcher.get()?.let { LaunchBundle(it, CompletableDeferred()) }?.also { bundle ->
        // Register promise to await for next result
        results.send(bundle.result)
    }

    override suspend fun launch(input: Any?) = CompletableDeferred<Any?>().also { promise ->
        // Launch request and register promise for its result
        requests.send(input)
        // Queued after the input so that promises follow the order of the calls.
        results.send(promise)
    }.await()

    suspend fun pumpRequests() {
        if (launcher.get() == null) {
            Logger2.schedule(tag, { "No launcher registered for $this" }, 1)
            return
        }
        // A postponed request goes first, ahead of any request queued after it
        postponed.getAndSet(null)?.let { held ->
            launcher.get()?.launch(held[0]) ?: run {
                postponed.set(held)
                return
            }
        }
        for (input in requests) {
            // Launch the request if a launcher is registered, otherwise postpone processing
            launcher.get()?.launch(input) ?: run {
                // Hold the request back; its result promise stays in place
                postponed.set(listOf(input))
                Logger2.schedule(tag, { "No launcher for $this, postponed $input" }, 1)
                return // Exit loop with possibly undelivered requests
            }
        }
    }
}

/*
 * Runs the sink at once if every permission is granted; otherwise it starts a request and hands
 * off to BillingController each time the owner is resumed.
 */
package app.export

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.permission.PermissionRequestState
import app.reel.sink.Sink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedLifecycleAction(
    private val controller: PermissionRequestState,
    private val callback: Sink,
    private val owner: LifecycleOwner
) {

    suspend fun run() {
        if (controller.isAllGranted) {
            callback.invoke(Unit)
            return
        }

        // Request, then continue once the owner is resumed again.
        controller.launchRequest()
        delay(500)

        val lifecycle = owner.lifecycle
        val state = Lifecycle.State.RESUMED
        val observer: suspend CoroutineScope.() -> Unit = {
            BillingController(controller, callback).run()
        }

        // The block restarts on every resume and is cancelled below RESUMED, and this call keeps
        // run suspended until the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(
            state,
            observer
        )
    }
}

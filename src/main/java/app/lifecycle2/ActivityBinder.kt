/*
 * Holds a lifecycle state flow and a concurrent pending queue, and on attach adds a
 * LifecycleCallback built from this binder and 2 as an observer of the activity's lifecycle.
 */
package app.lifecycle2

import androidx.lifecycle.Lifecycle
import androidx.activity.ComponentActivity
import app.activity.ActivityAware
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.flow.MutableStateFlow
import app.playback.LifecycleCallback

class ActivityBinder : ActivityAware {

    override fun attach(activity: ComponentActivity) {
        activity.lifecycle.addObserver(lifecycleObserver)
    }

    val pendingQueue: ConcurrentLinkedQueue<Any> = ConcurrentLinkedQueue()
    private val lifecycleObserver: LifecycleCallback =
        LifecycleCallback(this, 2)
    /**
     * The state starts at DESTROYED, so isAtLeast checks against any active state fail until it is
     * updated.
     */
    val lifecycleState: MutableStateFlow<Lifecycle.State> =
        MutableStateFlow(Lifecycle.State.DESTROYED)
}

/*
 * Turns activity lifecycle callbacks into ActivityCallbackEvent messages on an unbounded channel,
 * so a coroutine can read them in callback order. Each activity is wrapped in a weak reference,
 * and save-instance-state is not forwarded.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.channels.Channel
import java.lang.ref.WeakReference

class ActivityLifecycleDispatcher : Application.ActivityLifecycleCallbacks {

    /**
     * Unlimited capacity means trySend never fails for lack of space, so the callbacks never
     * block; once the channel is closed, the ignored result drops the event.
     */
    val events: Channel<ActivityCallbackEvent> = Channel(capacity = Channel.UNLIMITED)

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        events.trySend(ActivityCallbackEvent(WeakReference(activity), ActivityEvent.Created))
    }

    override fun onActivityDestroyed(activity: Activity) {
        events.trySend(ActivityCallbackEvent(WeakReference(activity), ActivityEvent.Destroyed))
    }

    override fun onActivityPaused(activity: Activity) {
        events.trySend(ActivityCallbackEvent(WeakReference(activity), ActivityEvent.Paused))
    }

    override fun onActivityResumed(activity: Activity) {
        events.trySend(ActivityCallbackEvent(WeakReference(activity), ActivityEvent.Resumed))
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityStarted(activity: Activity) {
        events.trySend(ActivityCallbackEvent(WeakReference(activity), ActivityEvent.Started))
    }

    override fun onActivityStopped(activity: Activity) {
        events.trySend(ActivityCallbackEvent(WeakReference(activity), ActivityEvent.Stopped))
    }
}

/*
 * Forwards ON_RESUME lifecycle events to the sink held in a state and ignores all other events.
 */
package app.billing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.reel.sink.Sink as UiEventSink
import app.screen.ScreenResumed

class ResumeEventObserver(
    private val callbackState: T.b1<*>,
    private val mode: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // The sink is read on each event, so later changes to the state take effect. Mode 0 sends
        // MySubscriptionsEvent.Resumed and other modes send ScreenResumed.
        when (mode) {
            0 ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    (callbackState.value as UiEventSink).invoke(MySubscriptionsEvent.Resumed)
                }

            else ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    (callbackState.value as UiEventSink).invoke(ScreenResumed)
                }
        }
    }
}

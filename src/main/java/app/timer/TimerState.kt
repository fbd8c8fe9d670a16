package app.timer

import kotlinx.coroutines.flow.StateFlow

/** The preview timer as its watchers see it: whether it is playing. [TimerController] is the timer. */
interface TimerState {
    val running: StateFlow<Boolean>
}

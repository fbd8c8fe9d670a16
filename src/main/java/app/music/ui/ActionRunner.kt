package app.music.ui

import events.channel.IntentResults as ActivityEffect
import com.landetia.android.app.presentation.MainActivity
import app.ui4.ColorSchemeHolder as StackEntry

/**
 * Runs the case chosen by caseIndex: the merged class's cases the app builds, 3 (ControllerState's pop)
 * and 6 (the log line of app.continuation.IntentSourceLauncher), and 7 (a scan log); its other cases stand in ActionRunnerRoles.kt (README).
 * Payload and source are cast to the types that case expects, and a mismatch throws
 * ClassCastException.
 */
class ActionRunner(private val caseIndex: Int, private val payload: Any?, private val source: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            3 -> {
                // ControllerState's pop: the removed holder's tag and bar data.
                val state = (source as StackEntry).data
                // Returns a description string instead of Unit.
                return "Pop[${payload as String}]: $state"
            }
            6 -> return "Collect ${payload as ActivityEffect} in ${source as MainActivity}"
            // A scan log; no file makes this case yet.
            7 -> return "Scanning ${payload as String} with ${source as String}"
            // The cases not built yet (ActionRunnerRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

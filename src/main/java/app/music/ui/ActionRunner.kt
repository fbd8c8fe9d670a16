package app.music.ui

import events.channel.IntentResults as ActivityEffect
import com.landetia.android.app.presentation.MainActivity

/**
 * Runs the case chosen by caseIndex: the merged class's case the app builds, 6 (the log line of
 * app.continuation.IntentSourceLauncher); its other cases stand in ActionRunnerRoles.kt (README).
 * Payload and source are cast to the types that case expects, and a mismatch throws
 * ClassCastException.
 */
class ActionRunner(private val caseIndex: Int, private val payload: Any?, private val source: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            6 -> return "Collect ${payload as ActivityEffect} in ${source as MainActivity}"
            // The cases not built yet (ActionRunnerRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

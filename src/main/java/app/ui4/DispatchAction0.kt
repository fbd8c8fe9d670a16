package app.ui4

import androidx.media3.exoplayer.ExoPlayer
import kotlin.coroutines.resume
import app.color.DismissedSignal
import app.color.GuardedState
import app.color.PendingRequest
import navigation.SelectedScreen
import app.media6.PlayerState
import app.result2.ReadResult
import app.navigation3.ScreenState
import app.network.error.RemoteError

/**
 * One callable that branches on mode. The target is cast to a different type in each branch, so a
 * target of the wrong type only fails with ClassCastException when invoked. Built here: modes 0, 9,
 * 11, 12, 14 and 15; the others and the login constructor stand in DispatchAction0Roles.kt, which is not
 * built (README).
 */
class DispatchAction0(
    val target: Any?,
    val mode: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                val d = target as GuardedState
                (d.stateHolder.value as PendingRequest?)?.let { pending ->
                    if (pending.continuation.isActive) {
                        pending.continuation.resume(DismissedSignal.Dismissed)
                    }
                }
                Unit
            }

            9 -> {
                val state = target as PlayerState
                state.player.value as ExoPlayer
            }

            11 -> {
                val result = target as ReadResult?
                "Scan completed: $result"
            }

            14 -> {
                // A null selection gives the string "null" rather than throwing.
                val selection = target as SelectedScreen?
                selection.toString()
            }

            15 -> {
                val state = target as ScreenState
                state.items.size
            }

            12 -> {
                val status = target as RemoteError?
                "Cannot get subscriptions: $status"
            }

            // The modes not built yet (DispatchAction0Roles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

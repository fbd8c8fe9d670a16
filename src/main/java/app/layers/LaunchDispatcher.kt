/*
 * Works as a function that forwards a gesture state into a shared channel. Each send is launched
 * as a coroutine in the owner's scope, so the caller never suspends.
 */
package app.layers

import app.gesture.CoverTapState
import app.gesture.SelectionState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class LaunchDispatcher(
    val owner: LayerController,
    val channel: Channel<Any>,
    val kind: Int,          // 0 = Selection, anything else = CoverTap
) : (Any) -> Unit {

    override fun invoke(input: Any) {
        // The input must match kind: 0 expects a SelectionState and any other value a
        // CoverTapState. Otherwise the cast throws.
        when (kind) {

            /* ───────────── selection gesture ───────────── */
            0 -> {
                val st = input as SelectionState
                owner.scope.launch { channel.send(st) }
            }

            /* ───────────── cover tap gesture ───────────── */
            else -> {
                val st = input as CoverTapState
                owner.scope.launch { channel.send(st) }
            }
        }
    }
}

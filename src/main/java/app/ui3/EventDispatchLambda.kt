package app.ui3

import C0.p
import T.e0_2

/**
 * kind picks the action and the expected state type: 0 needs Int. Built here: kind 0, the reels maker's frame
 * strip's measured width (SlotItemContent). The merged class's other kinds (projects, colours, categories, the
 * panel's menu) stand in EventDispatchLambdaRoles.kt, which is not built (README).
 */
class EventDispatchLambda(private val state: e0_2<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (kind) {
            // the upper 32 bits of the packed size hold the width
            0 -> (state as e0_2<Int>).value = ((input as C0.w_2).p() shr 32).toInt()
            // The kinds not built yet (EventDispatchLambdaRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

package app.ui3

import C0.p
import T.e0_2
import androidx.compose.ui.layout.LayoutCoordinates
import app.color.HsvColor
import app.feed.paging.SelectCategory
import app.reel.sink.Sink
import music.CategoryName
import support.toHsv

/**
 * kind picks the action and the expected state type: 0 needs Int. Built here: kind 0, the reels maker's frame
 * strip's measured width (SlotItemContent); kinds 3-5, the colours and the categories, with no built caller. The merged class's other kinds (projects, the
 * panel's menu) stand in EventDispatchLambdaRoles.kt, which is not built (README).
 */
class EventDispatchLambda(private val state: e0_2<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (kind) {
            // the upper 32 bits of the packed size hold the width
            0 -> (state as e0_2<Int>).value = ((input as LayoutCoordinates).p() shr 32).toInt()
            3 -> (state as e0_2<HsvColor>).value = HsvColor((input as androidx.compose.ui.graphics.Color).toHsv())
            // Kinds 3 and 4 do the same thing.
            4 -> (state as e0_2<HsvColor>).value = HsvColor((input as androidx.compose.ui.graphics.Color).toHsv())
            5 -> (state.value as Sink).invoke(SelectCategory((input as CategoryName).name))
            // The kinds not built yet (EventDispatchLambdaRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/*
 * Turns one kind of picker input, chosen by classId, into editor events and keeps valueState in
 * step. Layout coordinates drive a one-shot width report, and a hex string in valueState is parsed
 * into a color. Float values are stored and wrapped as effect, menu or adjust events, and
 * selection indices become primary or secondary color picks or clears.
 */
package app.ui3

import J.j0_2
import T.e0_2
import adjust.AdjustValueChanged
import androidx.compose.ui.layout.LayoutCoordinates
import colorevents.PrimaryColorCleared
import colorevents.PrimaryColorPicked
import colorevents.SecondaryColorCleared
import colorevents.SecondaryColorPicked
import colors.HexColors
import effects.EffectValueChanged
import menu.MenuValueChanged
import palette.Palettes
import widgets.SelectionIndex

/** Passes picker input to [callback] and mirrors it in [valueState]; [classId] selects the input kind. */
class MediaPickerHandler(
    @JvmField val classId: Int,
    @JvmField val valueState: e0_2<Any?>,
    @JvmField val callback: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        if (classId == 0) {
            val coordinates = p1 as LayoutCoordinates
            val state = valueState
            // Works as a latch: the callback fires only while valueState is true, then the flag is
            // cleared, so later layout passes report nothing until something sets it true again.
            if (state.value as Boolean) {
                // Width is packed into the upper 32 bits of the size
                val width = (coordinates.p() shr 32).toInt()
                callback.invoke(width)
                state.value = false
            }
            return Unit
        }
        if (classId == 1) {
            val actionScope = p1 as j0_2
            val color = HexColors.parse(valueState.value as String)
            // A string that HexColors.parse rejects yields null, and then neither the callback nor
            // actionScope.a runs.
            if (color != null) {
                callback.invoke(color)
                actionScope.a(7)
            }
            return Unit
        }
        if (classId == 2) {
            val boxed = p1 as Float
            val value: Float = boxed
            valueState.value = boxed
            callback.invoke(EffectValueChanged(value))
            return Unit
        }
        if (classId == 3) {
            val boxed = p1 as Float
            val value: Float = boxed
            // Here the event goes out before valueState is written, the reverse of the effect and
            // adjust branches, so the callback runs while the state still holds the previous
            // value.
            val event = MenuValueChanged(value)
            callback.invoke(event)
            valueState.value = boxed
            return Unit
        }
        if (classId == 4) {
            val boxed = p1 as Float
            val value: Float = boxed
            valueState.value = boxed
            callback.invoke(AdjustValueChanged(value))
            return Unit
        }
        if (classId == 5) {
            val selection = p1 as SelectionIndex
            valueState.value = SelectionIndex(selection.value)
            val index = selection.value
            // Int.MIN_VALUE marks a cleared selection, and valueState is updated before either
            // outcome.
            if (selection == SelectionIndex(Int.MIN_VALUE)) {
                callback.invoke(PrimaryColorCleared)
            } else {
                val colors = Palettes.colors
                val size = colors.size
                // With eight palette colors, index 2 sends PrimaryColorPicked with colors[2]
                // converted by toLong(). An index of -1 or 8 sends nothing, though valueState
                // already holds the new selection.
                if (index >= 0 && index < size) {
                    val color = (colors[index] as androidx.compose.ui.graphics.Color).value.toLong()
                    callback.invoke(PrimaryColorPicked(color))
                }
            }
            return Unit
        }
        // Any classId other than 0 through 5 lands here and reports secondary color events in the
        // same way.
        val selection = p1 as SelectionIndex
        valueState.value = SelectionIndex(selection.value)
        val index = selection.value
        if (selection == SelectionIndex(Int.MIN_VALUE)) {
            callback.invoke(SecondaryColorCleared)
        } else {
            val colors = Palettes.colors
            val size = colors.size
            if (index >= 0 && index < size) {
                val color = (colors[index] as androidx.compose.ui.graphics.Color).value.toLong()
                callback.invoke(SecondaryColorPicked(color))
            }
        }
        return Unit
    }
}

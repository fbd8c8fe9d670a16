/*
 * Adapts a one-argument callback so raw UI values are cast to the type their kind expects and, for
 * most kinds, wrapped in an editor or gesture event before being forwarded. The kind fixed at
 * construction selects the branch on every call, and a value of the wrong type fails with
 * ClassCastException. Each path returns Unit, dropping whatever the callback returns, and an
 * unlisted kind does nothing.
 */
package app.reel

import app.editor.menu.EditorEvent
import app.editor.menu.ColorPickerEventState
import app.editor.menu.ValueChanged
import app.editor.menu.ValueSelected
import app.effects.EffectSelected
import app.fill.event.ShadowSizeUpdate
import app.adjust.AdjustState
import app.editor.AdjustEvent
import app.media13.EffectType
import app.stickers.PickerAction
import app.gesture.DoubleTap
import app.gesture.Tap
import androidx.compose.ui.geometry.Offset
import math.Vector2
import app.ui4.ColorProvider
import androidx.compose.foundation.lazy.grid.LazyGridScope

class EventForwarder(
    private val kind: Int,
    private val callback: (Any) -> Any?
) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        when (kind) {
            3 -> {
                // Converting Float to Long truncates toward zero, so 2.9f is forwarded as 2.
                callback((value as Float).toLong())
                return Unit
            }
            5 -> {
                callback((value as Boolean))
                return Unit
            }
            7 -> {
                callback(AdjustEvent((value as AdjustState)))
                return Unit
            }
            8 -> {
                callback(ColorPickerEventState((value as ColorProvider)))
                return Unit
            }
            9 -> {
                callback(ValueSelected((value as Float)))
                return Unit
            }
            10 -> {
                // The Offset's coordinates are copied into a Vector2, so Offset(3f, 4f) is sent as
                // DoubleTap(Vector2(3f, 4f)).
                callback(DoubleTap(
                    Vector2(
                        (value as Offset).x,
                        (value as Offset).y
                    )
                ))
                return Unit
            }
            11 -> {
                callback(Tap(
                    Vector2(
                        (value as Offset).x,
                        (value as Offset).y
                    )
                ))
                return Unit
            }
            12 -> {
                callback(EffectSelected((value as EffectType)))
                return Unit
            }
            13 -> {
                // The event's value goes into a ShadowSizeUpdate flagged true for ValueChanged and
                // false for ValueSelected, and any other EditorEvent throws.
                when ((value as EditorEvent)) {
                    is ValueChanged -> callback(ShadowSizeUpdate((value as ValueChanged).value, (true)))
                    is ValueSelected -> callback(ShadowSizeUpdate((value as ValueSelected).value, (false)))
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            15 -> {
                callback((value as PickerAction))
                return Unit
            }
            16 -> {
                // Instead of calling the callback, this branch adds one grid item per entry of
                // ItemList2Holder.items to the LazyGridScope and hands the callback to the item
                // content.
                val gridItems = ItemList2Holder.items
                (value as LazyGridScope).items(
                    count = gridItems.size,
                    key = null,
                    span = null,
                    contentType = ItemList2Holder.contentType(gridItems),
                    itemContent = ItemList2Holder.content(gridItems, callback)
                )
                return Unit
            }
        }
        // The other kinds are in EventForwarderRoles.kt (not built yet).
        return Unit
    }
}

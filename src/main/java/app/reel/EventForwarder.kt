package app.reel

import app.editor.menu.EditorEvent
import app.editor.menu.EditorPanel
import app.editor.menu.ColorPickerEventState
import app.editor.menu.ValueChanged
import app.editor.menu.ValueSelected
import app.effects.EffectSelected
import app.text2.TextAnimationChange
import app.fill.event.ShadowSizeUpdate
import app.adjust.AdjustState
import app.editor.AdjustEvent
import app.media13.EffectType
import app.ui6.Vector2
import app.gesture.DoubleTap
import app.gesture.Tap
import androidx.compose.ui.geometry.Offset
import app.ui6.IntSizeState
import app.stickers.PickerAction
import app.ui4.ColorProvider
import app.ui6.TextAnimationEvent
import kotlinx.coroutines.internal.ExceptionsConstructorKt
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.foundation.lazy.grid.LazyGridScope

/**
 * Adapts a raw UI value into the event shape that kind expects, then passes it to callback.
 */
class EventForwarder(
    private val kind: Int,
    private val callback: (Any) -> Any?
) : (Any) -> Any? {
    /**
     * The value must match the cast in its branch, or a ClassCastException is thrown before
     * callback runs.
     */
    override fun invoke(value: Any): Any? {
        when (kind) {
            0 -> {
                callback((value as Event))
                return Unit
            }
            1 -> {
                callback(OnTextEditedEvent(value as EditorPanel))
                return Unit
            }
            2 -> {
                callback(OnColorPickerClick(value as ColorProvider))
                return Unit
            }
            3 -> {
                // Truncates toward zero: 2.9f becomes 2 and -2.9f becomes -2.
                callback((value as Float).toLong())
                return Unit
            }
            4 -> {
                callback(IntSizeState((value as LayoutCoordinates).size))
                return Unit
            }
            5 -> {
                callback((value as Boolean))
                return Unit
            }
            6 -> {
                // Only this branch returns the call's own result rather than Unit.
                return ExceptionsConstructorKt.b(callback, (value as Throwable))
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
                // ValueChanged maps to a size update flagged true and ValueSelected to one flagged
                // false. Any other EditorEvent throws.
                when ((value as EditorEvent)) {
                    is ValueChanged -> callback(ShadowSizeUpdate((value as ValueChanged).value, (true)))
                    is ValueSelected -> callback(ShadowSizeUpdate((value as ValueSelected).value, (false)))
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            14 -> {
                callback(TextAnimationChange((value as TextAnimationEvent)))
                return Unit
            }
            15 -> {
                callback((value as PickerAction))
                return Unit
            }
            16 -> {
                // No keys are given, so grid items are identified by position; reordering the list
                // recomposes them by index.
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
            17 -> {
                // Kinds 17 to 20 differ only in event class and the boolean flag.
                callback(SeekEvent((value as Float), (true)))
                return Unit
            }
            18 -> {
                callback(SeekEvent((value as Float), (false)))
                return Unit
            }
            19 -> {
                callback(SeekEnd((value as Float), (true)))
                return Unit
            }
            else -> {
                // Also reached by any kind outside 0 to 19.
                callback(SeekEnd((value as Float), (false)))
                return Unit
            }
        }
    }
}

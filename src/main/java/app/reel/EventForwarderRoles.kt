/*
 * Adapts a one-value UI callback to the screen's events: kind picks how the value is cast and
 * wrapped before it reaches callback. Kinds 0, 1, 2, 4 and 14 take an event, an editor panel, a
 * color provider, layout coordinates and a text animation event. Kinds 17 to 19 and every unlisted
 * kind wrap a Float seek value. Every kind except 6 returns Unit; kind 6 returns whatever
 * ExceptionsConstructorKt.b gives for the throwable. A value of the wrong type throws
 * ClassCastException.
 */
package app.reel

import app.editor.menu.EditorPanel
import app.text2.TextAnimationChange
import app.ui6.IntSizeState
import app.ui4.ColorProvider
import app.ui6.TextAnimationEvent
import kotlinx.coroutines.internal.ExceptionsConstructorKt
import androidx.compose.ui.layout.LayoutCoordinates

// The kinds of EventForwarder not built yet (README): they wait on Event, OnTextEditedEvent, EditorPanel,
// OnColorPickerClick, IntSizeState, TextAnimationChange, TextAnimationEvent, SeekEvent and SeekEnd,
// which no file holds, and on ExceptionsConstructorKt.b. EventForwarder.kt keeps the kinds that compile.
class EventForwarder(
    private val kind: Int,
    private val callback: (Any) -> Any?
) : (Any) -> Any? {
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
            4 -> {
                // Only the coordinates' pixel size is kept, wrapped as an IntSizeState.
                callback(IntSizeState((value as LayoutCoordinates).size))
                return Unit
            }
            6 -> {
                return ExceptionsConstructorKt.b(callback, (value as Throwable))
            }
            14 -> {
                callback(TextAnimationChange((value as TextAnimationEvent)))
                return Unit
            }
            17 -> {
                // The seek kinds differ only in class and flag: 17 sends SeekEvent with true, 18
                // SeekEvent with false, 19 SeekEnd with true, and every other kind SeekEnd with
                // false.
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
                // Kinds 3, 5, 7 to 13, 15, 16 and any kind above 19 land here, so they must
                // receive a Float.
                callback(SeekEnd((value as Float), (false)))
                return Unit
            }
        }
    }
}

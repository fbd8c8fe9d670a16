/*
 * Routes editor UI events by mode: modes 0 and 2 take ColorProvider events, mode 1 takes
 * GradientChoice and any other mode takes GradientAction. A matching event launches a coroutine in
 * scope that hands it to a store helper. A wrapped event then goes straight to function, without
 * waiting for that coroutine. An event of the wrong type throws ClassCastException.
 */
package app.editor

import app.editor.menu.ColorPickerEventState
import app.editor3.EditorRepository
import app.fontselector.ui.BorderValue
import app.fontselector.ui.ColorHighlight
import app.fontselector.ui.ColorSelection
import app.fontselector.ui.GradientAction
import app.fontselector.ui.GradientChoice
import app.fontselector.ui.GradientChosen
import app.fontselector.ui.GradientSelected
import app.fontselector.ui.ShapeDeleteEvent
import app.fontselector.ui.ToolCancelEvent
import app.ui4.ColorProvider
import app.ui4.ConfirmColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventHandler(
    val scope: CoroutineScope,
    val function: (Any?) -> Unit,
    val store: EditorRepository,
    // Selects which kind of event this handler expects and which coroutine it launches for it.
    val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (mode) {

            0 -> {
                // isFinal is true only for ConfirmColor, so every other ColorProvider reaches
                // ItemSubmitter as non-final.
                val isFinal =
                    when (event as ColorProvider) {
                        is ConfirmColor -> true
                        // PreviewColor and ResetColor: ColorProvider is a Java interface, not sealed.
                        else -> false
                    }

                // launch returns at once, so function below can run before the submit has
                // finished.
                scope.launch { ItemSubmitter(store, event, isFinal).submit() }
                function(ColorPickerEventState(event))
            }

            1 -> {
                // This bare cast throws ClassCastException for events that are not GradientChoice,
                // and smart-casts event for the branches below.
                event as GradientChoice
                when (event) {
                    is ColorHighlight -> scope.launch { RequestSender(store, event).send() }
                    is GradientChosen -> scope.launch { ResponseSender(store, event).send() }
                    ToolCancelEvent -> scope.launch { CompleteNotifier(store).notifyComplete() }
                    else -> Unit
                }
                // Runs for every GradientChoice, including unmatched ones that launch nothing.
                function(ShapeColorEvent(event))
            }

            2 -> {
                // Same finality rule as mode 0, but the event goes to ItemUploader instead.
                val isFinal =
                    when (event as ColorProvider) {
                        is ConfirmColor -> true
                        // PreviewColor and ResetColor: ColorProvider is a Java interface, not sealed.
                        else -> false
                    }

                scope.launch { ItemUploader(store, event, isFinal).upload() }
                function(ColorPickerEventState(event))
            }

            else -> {
                event as GradientAction
                when (event) {
                    is BorderValue -> scope.launch { ParamDispatcher(store, event).dispatch() }
                    is ColorSelection -> scope.launch { ValueSender(store, event).send() }
                    is GradientSelected -> scope.launch { EventSender(store, event).send() }
                    ShapeDeleteEvent -> scope.launch { ClearNotifier(store).clear() }
                    else -> Unit
                }
                // As in mode 1, the wrapped event is sent even when no coroutine was launched.
                function(ShapeBorderEvent(event))
            }
        }
    }
}

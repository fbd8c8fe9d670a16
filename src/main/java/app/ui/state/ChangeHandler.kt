/*
 * Applies UI events to a TextModel and reads each event by the kind fixed at construction. Kind 0
 * takes color events, kinds 1 and 2 take Float slider values, and any other kind takes a selected
 * index into the model's colors.
 */
package app.ui.state

import app.ui4.ColorProvider
import app.ui4.ConfirmColor
import app.ui4.PreviewColor
import app.ui4.ResetColor
import app.ui4.SelectedIndex
import graphics.ColorValue
import model.TextModel

class ChangeHandler(
    private val target: TextModel,
    private val kind: Int,
) : (Any) -> Unit {

    /**
     * Each branch casts the event without a check, so an event of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(event: Any) {
        when (kind) {
            0 -> {
                // Confirm and reset both set the color and end editing, while preview passes true
                // and leaves editing on.
                when (val colorEvent = event as ColorProvider) {
                    is ConfirmColor -> {
                        target.setColor(ColorValue(colorEvent.color), false)
                        target.isEditing.value = false
                    }

                    is ResetColor -> {
                        target.setColor(ColorValue(colorEvent.color), false)
                        target.isEditing.value = false
                    }

                    is PreviewColor -> target.setColor(ColorValue(colorEvent.color), true)
                }
            }

            1 -> target.setSliderValue(event as Float, true)
            2 -> target.setSliderValue(event as Float, false)
            else -> {
                val index = (event as SelectedIndex).index
                // Int.MIN_VALUE clears the color, Int.MIN_VALUE + 1 leaves it unchanged
                if (index == Int.MIN_VALUE) {
                    target.setColor(null, false)
                } else if (index != -0x7fffffff) {
                    target.setColor(target.colors[event.index], false)
                }
            }
        }
    }
}

/*
 * Handles a picked index by first writing it into selectionState and then reporting through
 * onEvent. Int.MIN_VALUE stands for no selection: variant 0 emits ToolCancelEvent and any other
 * variant emits ShapeDeleteEvent. An index inside the gradient list emits GradientChosen for
 * variant 0 or GradientSelected otherwise, carrying the gradient at that index. Any other index
 * only updates the state.
 */
package app.fontselector.ui

import androidx.compose.runtime.MutableState
import app.ui4.SelectedIndex
import app.datatypes.Gradient
import options.ItemList

/** Stores the picked index and reports the picked gradient, or a cancel event for the "none" index. */
class GradientSelectionHandler(
    private val onEvent: (Any?) -> Unit,
    private val gradients: ItemList<*>,
    private val selectionState: MutableState<SelectedIndex>,
    private val variant: Int
) : Function1<SelectedIndex, Unit> {
    /**
     * @param selectedIndexParam The currently selected index
     */
    override fun invoke(selectedIndexParam: SelectedIndex) : Unit {
        val selectedIndex = selectedIndexParam
        if( variant == 0 ) {
            val selectedIndex2 = selectedIndexParam
            // The state is written before any check, so even the Int.MIN_VALUE and out-of-range
            // indices are stored.
            this.selectionState.value = SelectedIndex(selectedIndex2.index)
            val it = selectedIndex2.index
            if (SelectedIndex(it) == SelectedIndex(Int.MIN_VALUE)) {
                onEvent(ToolCancelEvent)
            } else {
                val item = it
                // Example: with 3 gradients, index 2 emits an event, while 3 or -1 emits nothing.
                if (item in 0..this.gradients.size - 1) {
                    val gradient = this.gradients.get(item) as Gradient
                    onEvent(GradientChosen(gradient))
                }
            }
        } else {
            val selectedIndex2 = selectedIndex
            this.selectionState.value = SelectedIndex(selectedIndex2.index)
            val index = selectedIndex2.index
            if (SelectedIndex(index) == SelectedIndex(Int.MIN_VALUE)) {
                onEvent(ShapeDeleteEvent)
            } else {
                if (index in 0..this.gradients.size - 1) {
                    onEvent(GradientSelected(this.gradients.get(index) as Gradient))
                }
            }
        }
    }
}

/*
 * Picker state recording that the picker is shown in a given context.
 */
package app.gallery

data class ShownState(
    val context: PickerContext,
) : PickerState {
    override fun toString(): String = "Shown(context=$context)"
}

/*
 * Wraps the chosen AdjustInfo as an AdjustState, printed as Selected(...).
 */
package app.adjust

data class SelectedAdjust(val adjustInfo: AdjustInfo) : AdjustState {
    override fun toString(): String = "Selected(adjust=$adjustInfo)"
}

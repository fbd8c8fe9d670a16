/*
 * Event wrapping a GradientAction; toString prints it under the shorter name ShapeBorder.
 */
package app.editor

import app.fontselector.ui.GradientAction

data class ShapeBorderEvent(val event: GradientAction) : CollectFloatContinuationB {
    override fun toString(): String = "ShapeBorder(event=$event)"
}

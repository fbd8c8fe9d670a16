/*
 * Event wrapping a GradientChoice; toString prints it under the shorter name ShapeColor.
 */
package app.editor

import app.fontselector.ui.GradientChoice

data class ShapeColorEvent(val event: GradientChoice) : CollectFloatContinuationB {
    override fun toString(): String = "ShapeColor(event=$event)"
}

/*
 * Event wrapping an EditorEvent; toString prints it under the shorter name Opacity.
 */
package app.editor

import app.editor.menu.EditorEvent

data class OpacityEvent(val opacityEvent: EditorEvent) : CollectFloatContinuationB {
    override fun toString(): String = "Opacity(opacityEvent=$opacityEvent)"
}

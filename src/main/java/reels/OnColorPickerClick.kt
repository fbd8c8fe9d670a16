/*
 * Action carrying the color picker event state to be dispatched.
 */
package reels

import app.editor.menu.ColorPickerEventState

internal data class OnColorPickerClick(
    val colorPickerEvent: ColorPickerEventState
): Action

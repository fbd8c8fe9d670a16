/*
 * Fill update carrying a text color and a flag that marks the change as temporary.
 */
package app.fill.event

import app.datatypes.Color

internal data class TextColor(
    val color: Color,
    val isTemporary: Boolean
) : FillUpdate

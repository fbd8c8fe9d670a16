/*
 * Editor event carrying a changed bounded box and an intermediate flag.
 */
package app.editor5

import app.datatypes.BoundedBox

data class ItemBoundedBoxChanged(
    val box: BoundedBox,
    val intermediate: Boolean,
) : EditorEvent

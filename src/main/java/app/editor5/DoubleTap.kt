/*
 * Editor event that carries the UUID of a single layer.
 */
package app.editor5

import java.util.UUID

data class DoubleTap(val layerId: UUID) : EditorEvent

/*
 * Editor event giving the UUID of the placeholder layer to replace.
 */
package app.editor5

import java.util.UUID

data class ReplacePlaceholder(val placeholderLayerId: UUID) : EditorEvent

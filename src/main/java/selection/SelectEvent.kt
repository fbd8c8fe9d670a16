/*
 * Selection event carrying an id; toString prints it as Select(id=...).
 */
package selection

import java.util.UUID

data class SelectEvent(val id: UUID) : SelectionEvent {
	override fun toString() = "Select(id=$id)"
}

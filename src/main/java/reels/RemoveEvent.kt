/*
 * Action holding a UUID, and toString prints it as Remove(id=...).
 */
package reels

import java.util.UUID

data class RemoveEvent(val id: UUID): Action {
    override fun toString(): String = "Remove(id=$id)"
}

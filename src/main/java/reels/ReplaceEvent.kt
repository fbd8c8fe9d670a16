/*
 * Action holding a UUID, and toString prints it as Replace(id=...).
 */
package reels

import java.util.UUID

data class ReplaceEvent(val id: UUID): Action {
    override fun toString(): String = "Replace(id=$id)"
}

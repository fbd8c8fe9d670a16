/*
 * Action with a UUID and a showMenu flag, and toString prints Select(id=..., showMenu=...).
 */
package reels

import java.util.UUID

data class SelectEvent(val id: UUID, val showMenu: Boolean): Action {
    override fun toString(): String = "Select(id=$id, showMenu=$showMenu)"
}

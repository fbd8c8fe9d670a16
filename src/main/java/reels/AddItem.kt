/*
 * Session event holding the UUID of an item to add.
 */
package reels

import java.util.UUID

data class AddItem(val id: UUID) : Session {
    override fun toString(): String = "Add(id=$id)"
}

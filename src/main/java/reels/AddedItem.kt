/*
 * Session event pairing an added item's UUID with its media string.
 */
package reels

import java.util.UUID

data class AddedItem(val id: UUID, val media: String) : Session {
    override fun toString(): String = "Added(id=$id, media=$media)"
}

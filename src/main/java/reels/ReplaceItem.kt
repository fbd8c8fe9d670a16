/*
 * Reel marker holding the UUID of the item to replace.
 */
package reels

import java.util.UUID

data class ReplaceItem(val id: UUID) : ReelMarker {
    override fun toString(): String = "Replace(id=$id)"
}

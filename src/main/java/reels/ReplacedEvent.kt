/*
 * Action pairing a UUID with a URI string, and toString prints Replaced(id=..., uri=...).
 */
package reels

import java.util.UUID

data class ReplacedEvent(val id: UUID, val uri: String): Action {
    override fun toString(): String = "Replaced(id=$id, uri=$uri)"
}

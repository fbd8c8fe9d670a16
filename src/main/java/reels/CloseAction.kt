/*
 * Reel action with a nullable UUID; a null id prints as Close(id=null).
 */
package reels

import java.util.UUID

data class CloseAction(val id: UUID?) : ReelMarker {
    override fun toString(): String = "Close(id=$id)"
}

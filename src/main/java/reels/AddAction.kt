/*
 * Reel action whose id openTextSuspendLambda sends on in AddedItem after a pick.
 */
package reels

import java.util.UUID

data class AddAction(val id: UUID) : ReelMarker {
    override fun toString(): String = "Add(id=$id)"
}

/*
 * Action carrying one UUID; as a data class, actions with equal ids are equal.
 */
package reels

import java.util.UUID

data class UpdateSelectedSlot(val id: UUID) : Action

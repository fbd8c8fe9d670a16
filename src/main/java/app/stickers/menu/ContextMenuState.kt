/*
 * Keeps a context menu's overlay in Compose state, with equality and hashing based on the overlay
 * it currently holds.
 */
package app.stickers.menu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Holds the current [ContextMenuOverlay] of a context menu.
 */
class ContextMenuState {
    /**
     * Starts as NullOverlay, so showContextMenu draws nothing until a press stores an OuterStatus.
     */
    val status: MutableState<ContextMenuOverlay>
    = mutableStateOf(NullOverlay)

    override fun equals(other: Any?) = (other === this) || (
            (other is ContextMenuState) &&
            other.status.value == status.value)

    override fun hashCode() =
        status.value.hashCode()

    override fun toString() =
        "ContextMenuState(status=${status.value})"
}

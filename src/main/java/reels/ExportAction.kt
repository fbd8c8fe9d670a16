/*
 * Screen action, not a ReelMarker, carrying a UUID and printed as Export(id=...).
 */
package reels

import java.util.UUID

data class ExportAction(val id: UUID) : ScreenAction {
    override fun toString(): String = "Export(id=$id)"
}

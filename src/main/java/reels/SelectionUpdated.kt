/*
 * An action carrying a layer id, which may be null.
 */
package reels

import java.util.UUID

data class SelectionUpdated(val layerId: UUID?) : Action

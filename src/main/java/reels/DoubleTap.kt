/*
 * Carries one layer's UUID as an Action for a double tap on that layer.
 */
package reels

import java.util.UUID

internal data class DoubleTap(val layerId: UUID) : Action

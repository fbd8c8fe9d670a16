/*
 * An Action value that carries the UUID of one media layer.
 */
package reels

import java.util.UUID

data class DeleteMediaLayer(val layerId: UUID) : Action

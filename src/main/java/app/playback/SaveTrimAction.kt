/*
 * A trim event asking to save an optional range for an optional layer.
 */
package app.playback

import java.util.UUID

data class SaveTrimAction(val trimRange: LongRange?,
    val layerId: UUID?) : TrimEvent {

    override fun toString(): String = "Save(trimRange=$trimRange, layerId=$layerId)"
}

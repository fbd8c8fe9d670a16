/*
 * Scene action giving a media URI, its trim range as Durations, a total duration as a plain Long,
 * and the target layer.
 */
package app.editor5

import java.util.UUID
import app.range.TimeRange
import kotlin.time.Duration

data class TrimAction(
    val uri: String,
    val trim: TimeRange<Duration>,
    val duration: Long,
    val layerId: UUID,
): SceneAction {
    override fun toString(): String =
        "Trim(uri=$uri, trim=$trim, duration=$duration, layerId=$layerId)"
}

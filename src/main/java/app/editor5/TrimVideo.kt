/*
 * Edit command holding a video's uri, trim range, duration, layer id and the editor repository.
 */
package app.editor5

import app.editor3.EditorRepository
import app.range.TimeRange
import java.util.UUID
import kotlin.time.Duration

data class TrimVideo(
    val uri: String,
    val trim: TimeRange<Duration>,
    val duration: Duration,
    val layerId: UUID,
    val app: EditorRepository,
) : EditCommand

package app.edit.state

import java.util.UUID
import app.event.base.EventSource
import app.event.key.ClassTag
import app.event.AppScope

/**
 * Unlike the other events, onConsumed is a plain function, not FocusDispatchFunction.
 */
data class UpdateVideoEvent(
    val update: EditOperation,
    val layerId: UUID?,
    val onConsumed: (Any?) -> Unit
) : EventSource {
    override val queue: AppScope get() = logger

    companion object {
        val logger = ClassTag(UpdateVideoEvent::class.java)
    }
}

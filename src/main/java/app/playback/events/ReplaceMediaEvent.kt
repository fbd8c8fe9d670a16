package app.playback.events

import app.event.base.EventSource
import app.filter3.DispatchTask
import app.text.TypeToken
import java.util.UUID

data class ReplaceMediaEvent(

    val slotId: UUID,
    val uri: String,
    val onConsumed: DispatchTask,
) : EventSource {

    /**
     * All instances report the same companion key, whatever slotId or uri they carry.
     */
    override val queue = key

    companion object {
        @JvmField
        val key = TypeToken(ReplaceMediaEvent::class.java)
    }
}

package app.edit.state

import app.event.base.EventSource
import app.event.key.ClassTag
import app.event.AppScope
import app.media13.VideoClip
import app.ui.focus.FocusDispatchFunction

data class NewVideoEvent(
    val video: VideoClip,
    val onConsumed: FocusDispatchFunction
) : EventSource {
    /**
     * The queue is the shared companion ClassTag, whatever video the event carries.
     */
    override fun getQueue(): AppScope {
        return logger
    }

    companion object {
        val logger = ClassTag(NewVideoEvent::class.java)
    }
}

package app.edit.state

import app.event.base.EventSource
import app.event.key.ClassTag
import app.event.AppScope
import app.ui.focus.FocusDispatchFunction

data class DeleteVideoEvent(val onConsumed: FocusDispatchFunction) : EventSource {
    /**
     * Every instance returns the same companion ClassTag as its queue.
     */
    override fun getQueue(): AppScope {
        return logger
    }

    companion object {
        val logger = ClassTag(DeleteVideoEvent::class.java)
    }
}

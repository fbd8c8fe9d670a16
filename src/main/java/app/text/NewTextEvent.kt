package app.text

import app.event.AppScope
import app.event.base.EventSource
import app.media13.TextMedia
import app.ui.focus.FocusDispatchFunction

/**
 * Every instance uses the shared typeKey, so all new-text events share one queue.
 */
data class NewTextEvent(
    val text: TextMedia,

    val onConsumed: FocusDispatchFunction,

    ) : EventSource<AppScope> {

    companion object {
        val typeKey = TextEventKey(NewTextEvent::class.java)
    }

    override fun getQueue(): AppScope {
        return typeKey
    }
}

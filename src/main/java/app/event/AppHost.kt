package app.event

import app.event.base.EventSource

/**
 * An app a sub-app label finds (`WorldBuilder.getSubApp`): the world builder, which implements it.
 * The GL renderer drives it through these: [send] and [dispatch] queue an event, [render] runs one
 * frame (the world's systems, then its render sub-apps).
 */
interface AppHost {
    fun send(event: EventSource)

    fun render()

    fun dispatch(event: EventSource)
}

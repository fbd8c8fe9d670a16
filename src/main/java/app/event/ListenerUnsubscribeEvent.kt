package app.event

import app.event.base.EventSource

/** An event that takes a playback listener off, by the id it was subscribed under. */
interface ListenerUnsubscribeEvent : EventSource

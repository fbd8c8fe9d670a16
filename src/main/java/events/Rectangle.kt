package events

import app.analytics.events2.AnalyticsEvent

/** The update-app banner events: DecodeOptions when pressed, ByteBufferResource when shown. */
sealed interface Rectangle : AnalyticsEvent

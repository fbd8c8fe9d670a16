package events

import app.analytics.events2.AnalyticsEvent

/** A video's sound turned on or off; the router reports it as "video sound changed". */
data class VideoSoundChanged(val enabled: Boolean) : AnalyticsEvent

package analytics

import app.analytics.events2.AnalyticsEvent
import kotlin.time.Duration

/** A media upload that succeeded, and how long it took; the router reports it as "media upload success". */
data class EditorState(val time: Duration) : AnalyticsEvent

package analytics

import app.analytics.events2.AnalyticsEvent

/** A headshots generation started: its pack, how many photos went in, the gender and the price. */
data class GenerationStartedEvent(
    val packName: String,
    val packPhotos: String,
    val gender: String?,
    val price: Int,
) : AnalyticsEvent

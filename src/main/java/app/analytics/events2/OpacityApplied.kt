package app.analytics.events2

// MARK: - Applied

data class OpacityApplied(
    val mediaPlacement: MediaPlacement = MediaPlacement.FreeMedia,
    val mediaType: MediaType
) : AnalyticsEvent

package app.analytics.events2

// MARK: - Apply

data class FilterApplied(
    val mediaPlacement: MediaPlacement = MediaPlacement.FreeMedia,
    val mediaType: MediaType,
    val filterName: String
) : AnalyticsEvent

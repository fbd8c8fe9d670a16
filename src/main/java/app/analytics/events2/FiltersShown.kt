package app.analytics.events2

// MARK: - Filter showns

data class FiltersShown(
    val mediaPlacement: MediaPlacement = MediaPlacement.FreeMedia,
    val mediaType: MediaType
) : AnalyticsEvent

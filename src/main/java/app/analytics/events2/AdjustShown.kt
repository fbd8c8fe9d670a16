package app.analytics.events2

// MARK: - Shown

data class AdjustShown(
    val mediaPlacement: MediaPlacement = MediaPlacement.FreeMedia,
    val mediaType: MediaType
) : AnalyticsEvent

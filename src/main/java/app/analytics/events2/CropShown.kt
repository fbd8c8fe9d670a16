package app.analytics.events2

// MARK: - Shown

data class CropShown(
    val mediaPlacement: MediaPlacement = MediaPlacement.FreeMedia,
    val mediaType: MediaType
) : AnalyticsEvent

package app.analytics.events2

// MARK: - Applied

data class CropApplied(
    val mediaPlacement: MediaPlacement = MediaPlacement.FreeMedia,
    val mediaType: MediaType,
    val crop: String
) : AnalyticsEvent

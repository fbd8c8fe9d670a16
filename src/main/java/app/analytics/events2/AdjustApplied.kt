package app.analytics.events2

import app.datatypes.AdjustType

// MARK: - Applied

data class AdjustApplied(
    val mediaPlacement: MediaPlacement = MediaPlacement.FreeMedia,
    val mediaType: MediaType,
    val adjust: AdjustType
) : AnalyticsEvent

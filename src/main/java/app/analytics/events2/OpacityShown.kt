/*
 * Analytics event with media type and placement, which defaults to FreeMedia.
 */
package app.analytics.events2

data class OpacityShown(
    val mediaPlacement: MediaPlacement = MediaPlacement.FreeMedia,
    val mediaType: MediaType
) : AnalyticsEvent

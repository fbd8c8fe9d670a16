/*
 * Analytics event for added media: context, media types and optional video length.
 */
package app.analytics.events2

data class MediaAdded(
    val context: MediaContext,
    val type: List<MediaType>,
    val videoLength: Long?
) : AnalyticsEvent

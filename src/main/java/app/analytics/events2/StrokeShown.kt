/*
 * Stroke-shown event whose placement is always FreeMedia, so hashing it stays consistent with
 * equals, which compares only mediaType.
 */
package app.analytics.events2

data class StrokeShown(val mediaType: MediaType) : AnalyticsEvent {
    val mediaPlacement = MediaPlacement.FreeMedia

    override fun hashCode(): Int = mediaPlacement.hashCode() * 31 + mediaType.hashCode()

    override fun toString(): String = "StrokeShown(mediaPlacement=$mediaPlacement, mediaType=$mediaType)"
}

/*
 * Stroke-applied event whose placement is always FreeMedia, so hashing it stays consistent with
 * equals, which compares only mediaType.
 */
package app.analytics.events2

data class StrokeApplied(val mediaType: MediaType) : AnalyticsEvent {
    val mediaPlacement = MediaPlacement.FreeMedia

    override fun hashCode(): Int = mediaPlacement.hashCode() * 31 + mediaType.hashCode()

    override fun toString(): String = "StrokeApplied(mediaPlacement=$mediaPlacement, mediaType=$mediaType)"
}

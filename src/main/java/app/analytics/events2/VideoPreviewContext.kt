package app.analytics.events2

/** Where a video preview failed on a weak device, with the label the router reports. */
enum class VideoPreviewContext(val value: String) {
    Reelsmaker("reelsmaker"),
}

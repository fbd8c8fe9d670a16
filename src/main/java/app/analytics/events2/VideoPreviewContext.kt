package app.analytics.events2

/** Where a video preview failed on a weak device. */
enum class VideoPreviewContext {
    Reelsmaker,
}

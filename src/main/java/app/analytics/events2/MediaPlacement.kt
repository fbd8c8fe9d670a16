package app.analytics.events2

/** Where an edited media item sits in the story. */
enum class MediaPlacement {
    FreeMedia,
}

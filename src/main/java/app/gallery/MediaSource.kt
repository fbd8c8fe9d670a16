package app.gallery

/** The media picker's tabs: the device gallery and Unsplash. */
enum class MediaSource {
    Gallery,
    Unsplash,
}

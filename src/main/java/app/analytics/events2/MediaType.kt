package app.analytics.events2

/** The kind of item an event is about. */
enum class MediaType {
    Photo,
    Video,
    Sticker,
    Text,
    Shape,
    Background,
}

package app.analytics.events2

/** Where media was added; the router labels it by position. */
enum class MediaContext {
    MediaButton,
    Placeholder,
    RemoveBg,
}

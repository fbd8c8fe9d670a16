package app.analytics.events2

/** Where the gallery was shown; the router labels it by position. */
enum class ViewContext {
    MediaButton,
    ReelsMakerInitial,
    ReelsMakerEditing,
    RemoveBg,
}

package app.analytics.events2

/** The main screen banner; the router labels it by position. */
enum class BannerEventType {
    RemoveBgBanner,
    TextStyleBanner,
}

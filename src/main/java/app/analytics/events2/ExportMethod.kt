package app.analytics.events2

/** Where a story was exported to; the router labels it by position. */
enum class ExportMethod {
    CameraRoll,
    Instagram,
    Facebook,
    Other,
}

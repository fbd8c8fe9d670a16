package app.analytics.events2

/** How the user signed in or shared. */
enum class ShareMethod {
    Google,
    Facebook,
    Email,
    Instagram,
}

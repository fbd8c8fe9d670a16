package app.navigation

/**
 * The screen that opened the login flow; the login route carries its [value].
 */
enum class AnalyticsContext(val value: String) {
    OnBoarding("onboarding"),
    Settings("settings"),
}

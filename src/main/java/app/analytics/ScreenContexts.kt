package app.analytics

import app.analytics.events2.ScreenContext
import app.navigation.AnalyticsContext

/** The login route's context as the sign-in events name the screen that asked. */
fun AnalyticsContext.toAnalyticsContext(): ScreenContext = when (this) {
    AnalyticsContext.OnBoarding -> ScreenContext.OnBoarding
    AnalyticsContext.Settings -> ScreenContext.Settings
}

/*
 * Analytics event recording a tapped main-screen banner by its event type.
 */
package app.analytics.events2

data class MainScreenBannerTapped(val name: BannerEventType) : AnalyticsEvent

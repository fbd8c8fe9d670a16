/*
 * Analytics event holding a single id string, printed by the generated data-class toString.
 */
package app.analytics.events2

data class DeviceRegistered(val id: String) : AnalyticsEvent

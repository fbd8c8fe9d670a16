/*
 * Analytics event holding a single SettingsTab value as its context.
 */
package app.analytics.events2

data class ContactSupportPressed(val context: SettingsTab) : AnalyticsEvent

/*
 * Analytics event holding a SettingsTab context and an id, neither with a default.
 */
package app.analytics.events2

data class RestorePurchasePressed(
    val context: SettingsTab,
    val id: String,
) : AnalyticsEvent

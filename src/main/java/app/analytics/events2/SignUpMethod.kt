/*
 * Analytics event holding one method string, with no defaults or checks applied.
 */
package app.analytics.events2

data class SignUpMethod(val method: String) : AnalyticsEvent

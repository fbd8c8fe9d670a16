/*
 * Analytics event holding an email string, which the generated toString includes in full.
 */
package app.analytics.events2

data class EmailSignUp(
    val email: String
) : AnalyticsEvent

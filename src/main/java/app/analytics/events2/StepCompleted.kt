/*
 * Analytics event recording a completed step number with its untyped list of answers.
 */
package app.analytics.events2

data class StepCompleted(val step: UInt, val answers: List<*>) : AnalyticsEvent {
}

package app.analytics.events2

import app.util3.Counter

/**
 * The answers list is star-typed, so lists of any element type are accepted.
 */
data class StepCompleted(val step: Counter, val answers: ArrayList<*>) : AnalyticsEvent {
}

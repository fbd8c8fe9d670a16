/*
 * Edit command wrapping a single analytics event to report.
 */
package app.editor5

import app.analytics.events2.AnalyticsEvent

data class ReportEventAction(val event: AnalyticsEvent): EditCommand {
    override fun toString(): String = "ReportEvent(event=$event)"
}

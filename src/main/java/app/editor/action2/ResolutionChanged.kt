/*
 * Carries the analytics value of a newly chosen resolution as an export action.
 */
package app.editor.action2

import app.analytics.events2.AnalyticsValue

data class ResolutionChanged(@JvmField val analyticsValue: AnalyticsValue) : ExportAction

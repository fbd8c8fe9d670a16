/*
 * Analytics event wrapping one ClientQueueManager value in its answer property.
 */
package app.analytics.events2

data class MediaPopupPressed(val answer: ClientQueueManager) : AnalyticsEvent

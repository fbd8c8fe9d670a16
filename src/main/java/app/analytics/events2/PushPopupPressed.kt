/*
 * Analytics event wrapping one ClientQueueManager value, with the same shape as MediaPopupPressed.
 */
package app.analytics.events2

data class PushPopupPressed(val answer: ClientQueueManager) : AnalyticsEvent

/*
 * Analytics event reporting a bad-device video preview for a given context.
 */
package app.analytics.events2

data class BadDeviceVideoPreview(val context: VideoPreviewContext) : AnalyticsEvent

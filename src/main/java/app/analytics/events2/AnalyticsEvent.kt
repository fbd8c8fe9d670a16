package app.analytics.events2

/**
 * An event the app reports for analytics: a screen shown, an action taken or a user property set.
 * The router (analytics.EventRouter) turns each one into what its trackers take.
 */
interface AnalyticsEvent

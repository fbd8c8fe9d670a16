package app.analytics.events2

/** An event about a popup; the router reports each kind under its own name. */
interface PopupEvent : AnalyticsEvent

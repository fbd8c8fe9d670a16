package app.service

// The app's service state as ScreenEventCollector kind 1 reads it (LiftAppViewModel's progress
// overlay): started opens the overlay, stopped closes it. A service posts it through its request
// source (app.reporting.ErrorReporter).

/** The state of the app's background service. */
interface ServiceState : app.work.Request

data object ServiceStarted : ServiceState

data object ServiceStopped : ServiceState

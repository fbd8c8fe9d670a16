package app.ui.progress

/** The one reason a FailedState reports. */
data object DecodeFailure

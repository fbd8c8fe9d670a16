package app.ui4

/** A message handed to the notifier's state (ShowMessageContinuation), with the Long it was shown with. */
class TimedMessage(val durationMillis: Long, val message: String)

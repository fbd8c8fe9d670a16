package clock

/**
 * A fresh time state starting at the given instant: sending it to the world replaces its clock's
 * state, as the time-reset system does with `TimeState(timestamp)`.
 */
typealias InstantSourceReset = app.timeline2.Time

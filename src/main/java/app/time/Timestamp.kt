package app.time

/*
 * The world clock's instants and clocks are kotlinx-datetime's (RealtimeClock is one such Clock),
 * under the names app.timeline2 imports.
 */
typealias Timestamp = kotlinx.datetime.Instant
typealias Clock = kotlinx.datetime.Clock

/** The system's wall clock, the default of the automatic time source. */
object SystemClock : Clock {
    override fun now(): Timestamp = kotlinx.datetime.Clock.System.now()
}

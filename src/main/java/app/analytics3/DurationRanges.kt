package app.analytics3

import kotlin.time.Duration

/** The length of a time range: its end less its start (a trim of 1s..4s lasts 3s). */
fun ClosedRange<Duration>.getDurationBetween(): Duration = endInclusive - start

/** The same length, in the call form the timeout calculation uses. */
@JvmName("durationBetween")
fun getDurationBetween(range: ClosedRange<Duration>): Duration = range.getDurationBetween()

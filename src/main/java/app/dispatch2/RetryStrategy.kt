package app.dispatch2

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * How a failed step of a [RetryMessage] is tried again: at most [attempts] more times, the first
 * after [delay], each next one [factor] times later than the one before.
 */
data class RetryStrategy(
    val attempts: Int,
    val delay: Duration,
    val factor: Double = 2.0,
) {
    /** The strategy for the try after the next one, or null when no try is left. */
    fun next(): RetryStrategy? =
        if (attempts > 0) copy(attempts = attempts - 1, delay = delay * factor) else null

    companion object {
        /** Three more tries after one, two and four seconds. */
        val Default = RetryStrategy(3, 1.seconds)
    }
}

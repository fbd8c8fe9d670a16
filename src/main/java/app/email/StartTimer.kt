/*
 * An Effect carrying when the code was last requested and how long to count down.
 */
package app.email

import kotlinx.datetime.Instant
import kotlin.time.Duration

internal data class StartTimer(val lastRequested: Instant, val resendInterval: Duration) : Effect

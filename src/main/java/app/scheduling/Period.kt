/*
 * A strategy that runs its task only while elapsed time lies in range.
 */
package app.scheduling

import app.range.TimeRange
import kotlin.time.Duration

data class Period(val range: TimeRange<Duration>) : PageIndexResult

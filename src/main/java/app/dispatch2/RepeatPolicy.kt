package app.dispatch2

import kotlin.time.Duration

/** How often a repeated step runs ([times]) and the pause after each run ([interval]). */
data class RepeatPolicy(val times: Int, val interval: Duration)

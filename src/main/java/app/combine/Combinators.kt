package app.combine

import kotlin.time.Duration

/**
 * Zips two steps: while both are pending, outputs and durations are combined and the
 * following steps are zipped again; otherwise the result is done with the combined output.
 */
suspend fun zipSteps(
    t: Step,
    u: Step,
    combine: suspend (Any?, Any?) -> Any?,
    combineDuration: suspend (Duration, Duration) -> Duration,
): Step =
    if (t is Pending && u is Pending) {
        // The continuation feeds the same input v to both steps and zips the results again, so
        // both advance in lockstep.
        Pending(
            output = combine(t.output, u.output),
            duration = combineDuration(t.duration, u.duration),
            step = { v ->
                val t2 = t.step(v)
                val u2 = u.step(v)
                t2.zipWith(u2, combine, combineDuration)
            },
        )
    } else {
        // Once either side is done, the zip ends; the other side's continuation is never invoked.
        Done(combine(t.output, u.output))
    }

/**
 * Recomputes the duration of a pending step from its output and current duration.
 */
suspend fun transformDelayed(
    t: Step,
    transform: suspend (Any?, Duration) -> Duration,
): Step =
    when (t) {
        is Done -> Done(t.output)
        is Pending -> Pending(
            output = t.output,
            duration = transform(t.output, t.duration),
            step = t.step,
        )
    }

/*
 * Builds a function that feeds one input to both t and u, then zips the two resulting steps with
 * combiner for outputs and mapper for durations.
 */
package app.combine

import kotlin.time.Duration

fun mapLambda(
    t: suspend (Any?) -> Step,
    u: suspend (Any?) -> Step,
    combiner: suspend (Any?, Any?) -> Any?,
    mapper: suspend (Duration, Duration) -> Duration,
): suspend (Any?) -> Step = { x ->
    val t2 = t(x)
    val u2 = u(x)
    t2.zipWith(u2, combiner, mapper)
}

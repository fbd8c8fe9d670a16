/*
 * Builds a function that runs t, then chains transform onto the resulting step.
 */
package app.combine

import kotlin.time.Duration

fun chainLambda(
    t: suspend (Any?) -> Step,
    transform: suspend (Any?, Duration) -> Duration,
): suspend (Any?) -> Step = { x ->
    val t2 = t(x)
    t2.chain(transform)
}

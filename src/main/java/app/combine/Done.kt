/*
 * A finished step that holds only an output, so chaining or zipping it always yields a Done.
 */
package app.combine

import kotlin.time.Duration

data class Done(
    override val output: Any?,
) : Step {
    /**
     * transformDelayed returns a Done with the same output without calling transform.
     */
    override suspend fun chain(transform: suspend (Any?, Duration) -> Duration): Step =
        transformDelayed(this, transform)

    override suspend fun zipWith(
        other: Step,
        combiner: suspend (Any?, Any?) -> Any?,
        mapper: suspend (Duration, Duration) -> Duration,
    ): Step = zipSteps(this, other, combiner, mapper)
}

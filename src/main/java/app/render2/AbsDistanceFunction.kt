/*
 * Gives the absolute distance between two durations.
 */
package app.render2

import compare.DurationMath
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.time.Duration

internal class AbsDistanceFunction : FunctionReferenceImpl(2, DurationMath::class.java, "absDistanceTo", "absDistanceTo-QTBD994(JJ)J", 1),
    (Duration, Duration) -> Any? {
    companion object {
        val INSTANCE = AbsDistanceFunction()
    }

    override fun invoke(p1: Duration, p2: Duration): Duration {
        val distance = p1 - p2
        // For 2s and 5s the difference is -3s, which is negated to 3s.
        return if (distance.isNegative()) -distance else distance
    }
}

/*
 * Supplies one shared MockProperty instance as a lens and another as an interpolator,
 * unchecked-cast to any type parameter so they can fill segment fields. Both operations first
 * convert their Number arguments to Int and then throw IllegalStateException, so any segment using
 * them must never be evaluated.
 */
package app.animation5

import app.codec2.PropertyInterpolator
import app.codec2.PropertyLens
import app.coroutines.EffectContext
import app.ecs.EntityId

class MockProperty: PropertyInterpolator<Number>, PropertyLens<Number>
{
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T> MockPropertyInterpolator(): PropertyInterpolator<T> =
            mockInterpolator as PropertyInterpolator<T>

        private val mockInterpolator = MockProperty()

        @Suppress("UNCHECKED_CAST")
        fun <T> MockPropertyLens(): PropertyLens<T> =
            mockLens as PropertyLens<T>

        private val mockLens = MockProperty()
    }

    override fun EffectContext.interpolate(data: EntityId, value: Number, metadata: Any) {
        value.toInt() //to check that cast works
        throw IllegalStateException("Called mock PropertyLens")
    }

    override fun invoke(from: Number, to: Number, fraction: Float): Number {
        from.toInt()
        to.toInt()
        throw IllegalStateException("Called mock PropertyInterpolator")
    }
}

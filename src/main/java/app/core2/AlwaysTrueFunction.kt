/*
 * One-argument function that ignores its input and returns true, shared through ALWAYS_TRUE.
 */
package app.core2

import kotlin.jvm.internal.Lambda

class AlwaysTrueFunction(i: Int) : Lambda<Any>(i), Function1<Any?, Any> {
    override fun invoke(o: Any?): Any {
        return true
    }

    companion object {
        @JvmField
        val ALWAYS_TRUE = AlwaysTrueFunction(1)
    }
}

/*
 * Three-argument function that ignores its arguments and returns Unit, shared through NO_OP.
 */
package app.core2

import kotlin.jvm.internal.Lambda

class NoOpTriConsumer(i: Int) : Lambda<Any>(i), Function3<Any?, Any?, Any?, Any> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        // No operation
        return Unit
    }

    companion object {

        @JvmField
        val NO_OP: NoOpTriConsumer = NoOpTriConsumer(3)
    }
}

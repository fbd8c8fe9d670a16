/*
 * Counter instances hold an Int factory and an AtomicInteger; each instance built from a counter
 * gets the factory's result for the counter's next index.
 */
package counter

import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.FunctionReferenceImpl

abstract class CounterBase<T>
{
    @JvmField
    val factory: Serializable
    @JvmField
    val value: Any?

    constructor(fromInt: (Int) -> T)
    {
        factory = fromInt as FunctionReferenceImpl
        value = AtomicInteger()
    }

    // Builds the value from the next index taken from the counter of [count].
    constructor(count: CounterBase<T>, clazz: Class<*>)
    {
        factory = clazz
        // getAndIncrement returns the old count, so the first product gets 0 and the next gets 1.
        val nextValue = (count.value as AtomicInteger).getAndIncrement()
        @Suppress("UNCHECKED_CAST")
        value = (count.factory as (Int) -> T).invoke(nextValue)
    }
}

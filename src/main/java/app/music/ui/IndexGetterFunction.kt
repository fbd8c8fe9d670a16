/*
 * Adapts a list to a one-argument function over indices whose read value is dropped, so a call
 * does nothing but the list read.
 */
package app.music.ui

import kotlin.jvm.internal.Lambda

/**
 * Every kind behaves the same: it calls items.get(index), discards the result and returns null. An
 * index out of range is handled however List.get handles it.
 */
class IndexGetterFunction(
    @JvmField val items: List<*>,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * Lambda<Any?>(1) gives this object an arity of one, which matches the single index parameter
     * of invoke.
     */
    override fun invoke(index: Int): Any? {
        // kind is matched against 0 through 10 in turn, and no branch reads kind or any other
        // state again.
        when (kind) {
            0 -> {
                items.get(index)
                return null
            }
            1 -> {
                items.get(index)
                return null
            }
            2 -> {
                items.get(index)
                return null
            }
            3 -> {
                items.get(index)
                return null
            }
            4 -> {
                items.get(index)
                return null
            }
            5 -> {
                items.get(index)
                return null
            }
            6 -> {
                items.get(index)
                return null
            }
            7 -> {
                items.get(index)
                return null
            }
            8 -> {
                items.get(index)
                return null
            }
            9 -> {
                items.get(index)
                return null
            }
            10 -> {
                items.get(index)
                return null
            }
            else -> {
                // Negative kinds and kinds above 10 arrive here.
                items.get(index)
                return null
            }
        }
    }
}

package app.concurrent

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A flag that threads set and read safely: the export's timeout gate (set once a wait runs out).
 */
class AtomicFlag(value: Boolean) {
    private val flag = AtomicBoolean(value)

    fun set(value: Boolean) = flag.set(value)

    fun get(): Boolean = flag.get()

    fun isSet(): Boolean = flag.get()
}

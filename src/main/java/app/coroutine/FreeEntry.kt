/*
 * Records a key and value whose references reached zero, plus an atomic status flag.
 */
package app.coroutine

import java.util.concurrent.atomic.AtomicInteger

data class FreeEntry(
    val key: Any?,
    val data: Any?,
    val status: AtomicInteger = AtomicInteger(0) // 0:free, 1:reused, -1:disposed
) : Entry {
    override fun toString() = "Free(key=$key, data=$data, status=$status)"
}

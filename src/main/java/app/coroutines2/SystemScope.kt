/*
 * Pairs a coroutine scope with a counter of the invoke blocks running in it.
 */
package app.coroutines2

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

class SystemScope(
    val scope: CoroutineScope,
) {
    val activeCount = AtomicInteger(0)
}

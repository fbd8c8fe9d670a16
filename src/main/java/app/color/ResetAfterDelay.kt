/*
 * Sets the holder to value. A null value is written only after a 300 ms delay; a non-null value is
 * written at once.
 */
package app.color

import runtime.MutableState2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ResetAfterDelay(
    val value:Any?,
    val holder:MutableState2<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope:CoroutineScope) {
        value ?: delay(300)
        holder.value=value
    }
}

/*
 * Collects the flow into the receiver's value whenever the lifecycle is at least at state,
 * stopping when it drops below. The collection restarts from the flow's beginning each time.
 */
package app.lifecycle.compose

import F0.J0_2
import T.q0_2
import androidx.lifecycle.r_2
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

fun <T> RepeatingFlowCollector(
    lifecycleAware: Flow<T>,
    state: r_2,
    context: CoroutineContext,
    lifecycle: J0_2,
): suspend q0_2<T>.() -> Unit = {
    val scope = this

    lifecycle.repeatOnLifecycle(state) {
        // An empty context skips withContext and collects in the calling context.
        if (context == EmptyCoroutineContext) {
            lifecycleAware.collect { scope.value = it }
        } else {
            withContext(context) {
                lifecycleAware.collect { scope.value = it }
            }
        }
    }
}

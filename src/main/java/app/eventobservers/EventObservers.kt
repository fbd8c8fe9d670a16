package app.eventobservers

import androidx.compose.runtime.Composer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.navigation.RouteEntry
import kotlinx.coroutines.CoroutineScope
import results.ResultKey
import runtime.Effects

/**
 * Hands a result that a screen set on [entry] (ResultKey.set) to [handler] while the entry is
 * started, once: the result is cleared as it is handled (compiled form).
 */
object EventObservers {
    @JvmStatic
    fun observe(key: ResultKey<Boolean>, entry: RouteEntry, handler: Function1<*, *>, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        Effects.launchedEffect(key, entry, ObserveResult(key, entry, handler) as Any as Function2<*, *, *>, composer)
    }
}

private class ObserveResult(val key: ResultKey<Boolean>, val entry: RouteEntry, val handler: Function1<*, *>) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = entry.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val handle = entry.savedStateHandle
        handle.getStateFlow(key.name, false).collect {
            if (it) {
                handle[key.name] = false
                (handler as (Any?) -> Any?)(true)
            }
        }
    }
}

/*
 * Two overloads feed a flow collector: one forwards later snapshot changes of a query, and the
 * other turns a provider's state into at most one count.
 */
package app.ui4

import androidx.compose.runtime.snapshotFlow
import app.flow6.LoadingState
import app.flow6.NoDataState
import app.flow6.Provider
import app.flow6.WithDataState
import app.functions.LazyInit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollectSuspend(
    collector: FlowCollector<Any?>,
    query: ProductQuery,
) {
    // Skip the value present at subscription time; only later changes are emitted.
    collector.emitAll(snapshotFlow(LazyInit(query, 3)).drop(1))
}

private suspend fun FlowCollectSuspend(
    collector: FlowCollector<Any?>,
    provider: Provider,
) {
    // LoadingState emits nothing, so the collector simply waits. NoDataState emits 0, and
    // WithDataState emits its item count: three items give 3.
    collector.emitAll(
        when (provider) {
            is LoadingState -> emptyFlow<Any?>()
            is NoDataState -> flowOf(0)
            is WithDataState -> flowOf(provider.items.size)
        },
    )
}
